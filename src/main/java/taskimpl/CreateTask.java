package taskimpl;

import io.reactivex.ObservableEmitter;
import tasks.ResultSink;

public final class CreateTask {

    /** Passes a tasks.Task's items, end and failure on to the Observable's emitter. */
    public static final class ResultListener implements ResultSink {
        private final ObservableEmitter<Object> emitter;

        public ResultListener(ObservableEmitter<Object> emitter) {
            this.emitter = emitter;
        }

        public void emit(Object item) {
            emitter.onNext(item);
        }

        public void complete() {
            emitter.onComplete();
        }

        public void fail(Exception e) {
            emitter.onError(e);
        }
    }
}
