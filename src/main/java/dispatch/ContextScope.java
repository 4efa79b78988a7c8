/*
 * Scope whose context is the one passed at construction, returned unchanged to each launch.
 */
package dispatch;

import coroutines.ExecutionContext;
import jobs.Scope;

public final class ContextScope implements Scope {
    public final ExecutionContext context;

    public ContextScope(ExecutionContext context) {
        this.context = context;
    }

    @Override
    public ExecutionContext getContext() {
        return context;
    }
}
