package coroutines;

/** A continuation (Kotlin's Continuation): resumed with a value or a Results failure. */
public interface Resumable {
    ExecutionContext getContext();

    void resume(Object result);
}
