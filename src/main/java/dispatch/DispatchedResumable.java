package dispatch;

import coroutines.ExecutionContext;
import coroutines.Resumable;

/**
 * A continuation resumed through a dispatcher: delegate is the one to resume, contextState the
 * thread state it resumes with (a ThreadContexts.Element, or null for none).
 */
public class DispatchedResumable implements Resumable {
    public final Resumable delegate;
    public final Object contextState;

    public DispatchedResumable(Resumable delegate, Object contextState) {
        this.delegate = delegate;
        this.contextState = contextState;
    }

    @Override
    public ExecutionContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resume(Object result) {
        delegate.resume(result);
    }
}
