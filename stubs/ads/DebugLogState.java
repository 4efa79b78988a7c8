// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

/** Whether ad debug logging is on; read and written under LOCK. */
public final class DebugLogState {
    public static final Object LOCK = new Object();
    public static boolean enabled;
}
