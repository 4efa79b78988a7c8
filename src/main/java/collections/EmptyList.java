package collections;

import java.util.Collections;
import java.util.List;

/** Kotlin's shared empty list. */
public final class EmptyList {
    public static final List<Object> INSTANCE = Collections.emptyList();
}
