package reactive;

import emit.TaskSource;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** A load that hands its items to a ResultSink; Observable.create runs it as its source. */
public interface Task extends ObservableOnSubscribe<Object> {
    void run(ResultSink resultSink);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        run(new TaskSource.ResultListener(emitter));
    }
}
