// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the developer-settings switch may turn ad debug logging on: off. */
public final class DebugFlags {
    public static final AtomicBoolean CHECK_DEVELOPER_SETTINGS = new AtomicBoolean();
}
