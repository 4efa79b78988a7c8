package functions;

import io.reactivex.functions.Consumer;

/** A Consumer whose accept is written as consume. */
public interface ValueConsumer extends Consumer<Object> {
    void consume(Object obj);

    @Override
    default void accept(Object obj) {
        consume(obj);
    }
}
