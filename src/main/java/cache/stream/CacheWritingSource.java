/*
 * Wraps a response body source so that each byte a caller reads is also copied into a cache
 * entry's sink. Reaching end of stream closes the cache sink, while a read failure or an
 * unfinished close aborts the cache request. The closed flag makes whichever of these happens
 * first the only one to run.
 */
package cache.stream;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;
import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;

public final class CacheWritingSource implements Source {
    /**
     * Set once the cache entry is finished or aborted, so abort and cacheBody.close each run at most
     * once across read and close.
     */
    public boolean closed;
    public final CacheRequest cacheRequest;
    public final BufferedSource delegate;
    public final BufferedSink cacheBody;

    public CacheWritingSource(BufferedSource source, CacheRequest cacheRequest, BufferedSink cacheBody) {
        this.delegate = source;
        this.cacheRequest = cacheRequest;
        this.cacheBody = cacheBody;
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            long bytesRead;
            try {
                bytesRead = this.delegate.read(sink, byteCount);
            } catch (IOException e) {
                // A failed read leaves the cached copy incomplete, so the entry is aborted before
                // the exception is rethrown.
                if (!this.closed) {
                    this.closed = true;
                    this.cacheRequest.abort();
                }
                throw e;
            }
            if (bytesRead != -1L) {
                // The delegate appended bytesRead bytes to the end of sink, so the copy starts at
                // size minus bytesRead: if sink held 100 bytes and 30 were read, size becomes 130
                // and bytes 100 to 129 are copied.
                sink.copyTo(this.cacheBody.buffer(), sink.size() - bytesRead, bytesRead);
                this.cacheBody.emitCompleteSegments();
                return bytesRead;
            }
            if (!this.closed) {
                this.closed = true;
                this.cacheBody.close();
            }
            return -1L;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            // If Util.discard reports failure, the entry is aborted. The delegate is closed
            // either way.
            if (!Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
                this.closed = true;
                this.cacheRequest.abort();
            }
        }
        this.delegate.close();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
