// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

public interface EventCallback {
    void call(Object listener);
}
