package coroutines;

/** A context element that wraps continuations, e.g. to resume them on another thread. */
public abstract class Interceptor extends ExecutionContext {
    public static final class Key implements ExecutionContext.Key<Interceptor> {
        public static final Key INSTANCE = new Key();
    }

    protected Interceptor() {
        elements.put(Key.INSTANCE, this);
    }

    public abstract Resumable intercept(Resumable continuation);
}
