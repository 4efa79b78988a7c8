// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether ad debug messages are logged: off. */
public final class LogFlags {
    public static final AtomicBoolean DEBUG_LOGGING = new AtomicBoolean();
}
