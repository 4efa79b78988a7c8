package jobs;

/** A task to resume a continuation (kotlinx's DispatchedTask): its state is a value or a failure. */
public interface PendingTask {
    Object takeState();

    /** The failure in state, or null when it holds a value. */
    Throwable exceptionOf(Object state);

    Object successOf(Object state);
}
