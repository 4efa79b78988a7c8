// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r4;

import java.util.concurrent.Executor;

/** The SDK's executors; the stand-in's work is tiny, so both run it on the calling thread. */
public final class b80 {
    public static final Executor a = Runnable::run;
    public static final Executor b = Runnable::run;
}
