package checks;

import java.util.Objects;

/** Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics). */
public final class Preconditions {
    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
