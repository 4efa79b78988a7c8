package coroutines;

import java.util.HashMap;
import java.util.Map;

/**
 * What a coroutine runs with (Kotlin's CoroutineContext): elements found by their key. An element
 * is itself a context holding just itself.
 */
public class ExecutionContext {
    public final Map<Key<?>, Object> elements = new HashMap<>();

    public interface Key<E> {
    }

    @SuppressWarnings("unchecked")
    public <E> E get(Key<E> key) {
        return (E) elements.get(key);
    }

    /** The elements of both, those of context replacing any under the same key. */
    public ExecutionContext plus(ExecutionContext context) {
        ExecutionContext sum = new ExecutionContext();
        sum.elements.putAll(elements);
        sum.elements.putAll(context.elements);
        return sum;
    }
}
