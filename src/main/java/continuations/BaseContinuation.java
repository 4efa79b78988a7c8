package continuations;

import coroutines.Resumable;

/** A suspend function's compiled body: create starts a new run on value that ends in completion. */
public abstract class BaseContinuation implements Resumable {
    public abstract Resumable create(Object value, Resumable completion);
}
