// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package r4;

/** Switches: a and b (background initialisation) are off, d (background app-open load) is on. */
public final class qr {
    public static final qr a = new qr(false);
    public static final qr b = new qr(false);
    public static final qr d = new qr(true);

    private final Boolean value;

    private qr(boolean value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
