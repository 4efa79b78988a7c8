// Stand-in for DBFlow's SQLOperator (DBFlow is not served by any registry); one with n6.k_2.
package query;

public interface SqlCondition extends n6.k_2 {
}
