package continuations;

import coroutines.ExecutionContext;
import coroutines.Resumable;

/** A continuation with its own context, caching its intercepted form once asked for. */
public abstract class ContextContinuation extends BaseContinuation {
    public final ExecutionContext context;
    public Resumable intercepted;

    protected ContextContinuation(ExecutionContext context) {
        this.context = context;
    }

    @Override
    public ExecutionContext getContext() {
        return context;
    }
}
