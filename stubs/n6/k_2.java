// Stand-in for DBFlow's SQLOperator (obfuscated name; DBFlow is not served by any registry).
package n6;

import java.util.List;

/** A condition that writes its SQL with ? placeholders and adds the values to bind to args. */
public interface k_2 {
    void appendTo(StringBuilder sql, List<String> args);
}
