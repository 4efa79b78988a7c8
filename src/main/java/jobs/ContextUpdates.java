package jobs;

import coroutines.ExecutionContext;
import coroutines.Resumable;

public final class ContextUpdates {
    /** The undispatched coroutine that delegate resumes, which then owns oldState; else null. */
    public static UndispatchedResumption prepare(Resumable delegate, ExecutionContext context, Object oldState) {
        return delegate instanceof UndispatchedResumption ? (UndispatchedResumption) delegate : null;
    }
}
