package emit;

import io.reactivex.ObservableEmitter;
import reactive.ResultSink;

public final class TaskSource {

    /** Passes a reactive.Task's items, end and failure on to the Observable's emitter. */
    public static final class ResultListener implements ResultSink {
        private final ObservableEmitter<Object> emitter;

        public ResultListener(ObservableEmitter<Object> emitter) {
            this.emitter = emitter;
        }

        public void onNext(Object item) {
            emitter.onNext(item);
        }

        public void onComplete() {
            emitter.onComplete();
        }

        public void onError(Throwable e) {
            emitter.onError(e);
        }
    }
}
