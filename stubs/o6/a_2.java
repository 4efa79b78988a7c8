// Stand-in for DBFlow's IProperty (obfuscated name; DBFlow is not served by any registry).
package o6;

/** A column that a select can list. */
public interface a_2 {
    String name();
}
