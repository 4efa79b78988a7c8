package diskcache;

import cache.stream.CacheWriteRequest;

import java.io.Closeable;
import java.io.IOException;

/** The parts of OkHttp's internal disk cache that a cache-writing source uses. */
public final class DiskCache {

    /** A request to write one entry through its body; abort gives the entry up. */
    public static class EntryRequest implements CacheWriteRequest {
        public final Closeable body;
        public boolean done;

        public EntryRequest(Closeable body) {
            this.body = body;
        }

        /** Runs once: marks the entry done and closes its body, ignoring a failure to close. */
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
