// Stand-in for DBFlow's IProperty (DBFlow is not served by any registry); one with o6.a_2.
package columns;

public interface Column extends o6.a_2 {
}
