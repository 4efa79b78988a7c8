package jobs;

import coroutines.ExecutionContext;

/** A context element standing for the work of a coroutine (kotlinx's Job), with its parent. */
public abstract class JobHandle extends ExecutionContext {
    public final JobHandle parent;

    public static final class Key implements ExecutionContext.Key<JobHandle> {
        public static final Key INSTANCE = new Key();
    }

    protected JobHandle(JobHandle parent) {
        this.parent = parent;
        elements.put(Key.INSTANCE, this);
    }
}
