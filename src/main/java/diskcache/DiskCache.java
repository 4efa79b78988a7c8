package diskcache;

import java.io.IOException;

import okhttp3.internal.cache.CacheRequest;
import okio.Sink;

/** The parts of OkHttp's internal disk cache that a cache-writing source uses. */
public final class DiskCache {

    /** A request to write one entry through its body; abort gives the entry up. */
    public static class EntryRequest implements CacheRequest {
        public final Sink body;
        public boolean done;

        public EntryRequest(Sink body) {
            this.body = body;
        }

        @Override
        public Sink body() {
            return body;
        }

        /** Runs once: marks the entry done and closes its body, ignoring a failure to close. */
        @Override
        public void abort() {
            if (done) {
                return;
            }
            done = true;
            try {
                body.close();
            } catch (IOException ignored) {
            }
        }
    }
}
