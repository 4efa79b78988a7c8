// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

/** Limits how many ad requests run at once. */
public final class Limiter {
    public final int permits;

    public Limiter(int permits) {
        this.permits = permits;
    }
}
