// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package ads;

/**
 * Switches: INIT_ON_BACKGROUND and INIT_ON_LOADER (background initialisation) are off,
 * LOAD_APP_OPEN_IN_BACKGROUND is on.
 */
public final class AdSwitch {
    public static final AdSwitch INIT_ON_BACKGROUND = new AdSwitch(false);
    public static final AdSwitch INIT_ON_LOADER = new AdSwitch(false);
    public static final AdSwitch LOAD_APP_OPEN_IN_BACKGROUND = new AdSwitch(true);

    private final Boolean value;

    private AdSwitch(boolean value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
