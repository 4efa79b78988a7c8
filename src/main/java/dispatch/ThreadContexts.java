package dispatch;

import coroutines.ExecutionContext;

/** Switches a thread's state to a coroutine's while it runs, and back. */
public final class ThreadContexts {
    /** The old state when nothing was switched. */
    public static final Object NO_STATE = new Object();

    /** A context element that keeps thread state, e.g. a thread local. */
    public interface Element {
        /** Puts the element's state on the current thread and returns the state it replaced. */
        Object update(ExecutionContext context);

        void restore(ExecutionContext context, Object oldState);
    }

    public static final class Key implements ExecutionContext.Key<Element> {
        public static final Key INSTANCE = new Key();
    }

    public static Object update(ExecutionContext context, Object contextState) {
        return contextState instanceof Element ? ((Element) contextState).update(context) : NO_STATE;
    }

    public static void restore(ExecutionContext context, Object oldState) {
        if (oldState != NO_STATE) {
            context.get(Key.INSTANCE).restore(context, oldState);
        }
    }
}
