// Stand-in for a class of the Google Mobile Ads SDK (not served by any registry). It never has an ad.
package adclient;

import android.content.Context;

import adsinit.AdsInitListener;

import java.util.ArrayList;
import java.util.List;

import ads.AdapterCreator;

/** The SDK's settings manager: initialisation completes at once and tells the queued listeners. */
public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    public final Object lock = new Object();
    public final List<AdsInitListener> listeners = new ArrayList<>();
    public boolean isInitializing;
    public boolean isInitialized;
    public final Object settingsLock = new Object();
    public final SettingsService settingsService = new SettingsService();
    public final Object settings = new Object();

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    public void notifyInitialized() {
    }

    public void completeInitialization(Context context) {
        synchronized (lock) {
            isInitializing = false;
            isInitialized = true;
            for (AdsInitListener listener : listeners) {
                listener.onInitializationComplete();
            }
            listeners.clear();
        }
    }

    public void prepareSettingsService(Context context) {
    }

    /** The settings service. */
    public static final class SettingsService {
        public void setInitListener(SettingsInitListener listener) {
        }

        public void setAdapterCreator(AdapterCreator adapterCreator) {
        }
    }
}
