package app.support;

/**
 * Null checks for parameters that must be present.
 */
public final class Preconditions {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
