// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package k3;

/** Full-screen content callback: dismissed, failed to show, shown. */
public abstract class k_2 {
    public void c() {
    }

    public void d(a_2 adError) {
    }

    public void e() {
    }
}
