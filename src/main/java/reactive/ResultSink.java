package reactive;

/** Receives a Task's items; the sink handed in is an emit.TaskSource.ResultListener. */
public interface ResultSink {
}
