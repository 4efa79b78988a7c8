// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package k3;

/** An ad error: code, message and domain. */
public class a_2 {
    public final String c;

    public a_2(int code, String message, String domain) {
        this.c = message;
    }
}
