package jobs;

/** A job finished by whoever holds it rather than by a coroutine body. */
public abstract class CompletableHandle extends JobHandle {
    protected CompletableHandle(JobHandle parent) {
        super(parent);
    }
}
