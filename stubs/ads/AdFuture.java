// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

/** The outcome of an ad-service call, already finished. */
public final class AdFuture {
    public final boolean succeeded;

    public AdFuture(boolean succeeded) {
        this.succeeded = succeeded;
    }
}
