package tasks;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import taskimpl.CreateTask;

/**
 * A load that hands its items to a ResultSink; as an ObservableOnSubscribe it is the source
 * that Observable.create runs.
 */
public interface Task extends ObservableOnSubscribe<Object> {
    void onLoaded(ResultSink resultSink);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        onLoaded(new CreateTask.ResultListener(emitter));
    }

    /** Runs the load on the calling thread and returns the list of items it delivered. */
    default Object getResult() {
        return Observable.create(this).toList().blockingGet();
    }
}
