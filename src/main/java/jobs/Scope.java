package jobs;

import coroutines.ExecutionContext;

/** Where coroutines are launched (kotlinx's CoroutineScope): the context they inherit. */
public interface Scope {
    ExecutionContext getContext();
}
