package tasks;

/** Receives a Task's items; the sink handed in is a taskimpl.CreateTask.ResultListener. */
public interface ResultSink {
}
