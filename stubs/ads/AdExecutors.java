// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

import java.util.concurrent.Executor;

/** The SDK's executors; the stand-in's work is tiny, so both run it on the calling thread. */
public final class AdExecutors {
    public static final Executor BACKGROUND = Runnable::run;
    public static final Executor LOADER = Runnable::run;
}
