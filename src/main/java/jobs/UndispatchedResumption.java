package jobs;

/** A coroutine started without dispatch, which may restore the thread state itself later. */
public interface UndispatchedResumption {
    /** Whether the caller restores the thread state now. */
    boolean clearContext();
}
