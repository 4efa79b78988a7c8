// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adclient;

/** The initialisation listener handed to the settings service. */
public final class SettingsInitListener {
    public SettingsInitListener(MobileAdsSettingManager manager) {
    }
}
