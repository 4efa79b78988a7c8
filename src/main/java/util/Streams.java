package util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.Source;

public final class Streams {

    /**
     * Reads and drops the rest of source, giving up when the timeout passes or a read fails.
     * Returns whether the end was reached. The source's own deadline is restored afterwards.
     */
    public static boolean discard(Source source, int timeout, TimeUnit unit) {
        long now = System.nanoTime();
        boolean hadDeadline = source.timeout().hasDeadline();
        long deadline = hadDeadline ? source.timeout().deadlineNanoTime() : 0L;
        long limit = now + unit.toNanos(timeout);
        source.timeout().deadlineNanoTime(hadDeadline ? Math.min(deadline, limit) : limit);
        try {
            Buffer skipped = new Buffer();
            while (source.read(skipped, 8192L) != -1L) {
                skipped.clear();
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (hadDeadline) {
                source.timeout().deadlineNanoTime(deadline);
            } else {
                source.timeout().clearDeadline();
            }
        }
    }
}
