/*
 * Sets up the application process: on creation it stores the application context, prepares
 * preferences and theme, configures DBFlow, starts Mobile Ads initialisation and registers itself
 * for activity and process lifecycle events. Activity start callbacks keep currentActivity
 * pointing at the last started activity, except while an app open ad is on screen. When the
 * process comes to the foreground, the ad manager shows a fresh app open ad over that activity, or
 * starts a load if none is ready. The manager tracks loading, showing and load time, and reloads
 * after every dismissal or failed show. A static counter cycles through 0, 1 and 2 on each
 * increment.
 */
package com.obtero.gogallery;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import adclient.AdClientHolder;
import adclient.AdRequestData;
import adclient.AdServiceClient;
import adclient.AdService;
import adclient.AppOpenAdLoadTask;
import adclient.AppOpenAdSize;
import adclient.AppOpenOrientation;
import adclient.AppOpenServiceFactory;
import adclient.MobileAdsSettingManager;
import adclient.RequestParcelFactory;
import adclient.SdkInitTask;
import adclient.SettingsInitListener;

import adsinit.AdsInitListener;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adutil.ThreadChecks;

import java.util.Date;
import java.util.Objects;

import prefs.AppPreferences;
import app.theme.ThemeApplier;

import ads.AdExecutors;
import ads.AdSwitch;
import ads.AdapterCreator;
import ads.FeatureFlag;
import ads.FeatureFlagStore;
import ads.FeatureFlags;
import ads.LoadCallbackWrapper;
import ads.Logger;

/**
 * Acts as the activity lifecycle listener and the process lifecycle observer for the whole app, so
 * one instance holds the ad state for every screen.
 */
public final class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
  /**
   * Shared by the whole process and changed only through ShowCounter, which keeps it in the range
   * 0 to 2.
   */
  public static int showCount;
  /**
   * Assigned once in onCreate so static code can reach a Context without an activity.
   */
  public static Context appContext;
  public static final ShowCounter showCounter = new ShowCounter();
  /**
   * Created as the last step of onCreate; onActivityStarted and onMoveToForeground both
   * dereference it, so it has to be set before either callback runs.
   */
  public AppOpenAdManager adManager;
  /**
   * Only onActivityStarted assigns it, and not while an ad is showing, so the ad is always
   * requested for an app activity.
   */
  public Activity currentActivity;

  /**
   * Holds at most one loaded app open ad. isLoading prevents parallel requests and isShowing
   * prevents a second show while one is on screen.
   */
  public final class AppOpenAdManager {

    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public boolean isShowing;
    /**
     * Wall-clock milliseconds of the last successful load; isAdAvailable measures the ad's age
     * from it.
     */
    public long loadTime;

    // A loaded ad is only used within four hours of loading.
    public final boolean isAdAvailable() {
      // 14400000 ms is 4 × 3600 × 1000. An ad loaded at time t is still usable at t + 3 h 59 min
      // and is expired from t + 4 h. Wall-clock time is used, so changing the device clock moves
      // this window.
      return this.appOpenAd != null && new Date().getTime() - loadTime < 14400000L;
    }

    public final void loadAd(Context context) {
      // Repeated calls from showAd and the dismissal callbacks therefore start no second request
      // while one is pending or a fresh ad is held.
      if (isLoading || isAdAvailable())
        return;
      // Set before either load path runs; only the two load callbacks below clear it.
      isLoading = true;
      AdRequest.Builder builder = new AdRequest.Builder();
      AdRequest request = new AdRequest(builder);
      // The same callback serves both the background path and the direct service path, so results
      // are handled in one place.
      AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
          // Clearing the flag lets the next showAd or foreground event try again.
          isLoading = false;
          Log.d("App",
              new StringBuilder("onAdFailedToLoad: ").append(loadAdError.getMessage()).toString());
        }

        @Override
        public final void onAdLoaded(Object ad) {
          // Storing the ad and its load time together starts the four-hour window that
          // isAdAvailable checks.
          appOpenAd = (AppOpenAd) ad;
          isLoading = false;
          loadTime = (new Date()).getTime();
          Log.d("App", "onAdLoaded.");
        }
      };
      ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
      // The flags must be initialised with this context before the switch and flag reads below.
      FeatureFlags.initialize(context);
      // When both flags are on, the request goes to AdExecutors.LOADER and the direct path below
      // is skipped.
      if ((Boolean) AdSwitch.LOAD_APP_OPEN_IN_BACKGROUND.get()) {
        FeatureFlag flag = FeatureFlags.LOAD_APP_OPEN_IN_BACKGROUND;
        if ((Boolean) FeatureFlagStore.INSTANCE.reader.get(flag)) {
          AdExecutors.LOADER.execute(new AppOpenAdLoadTask(context, request, loadCallback));
          return;
        }
      }
      // Direct path: builds the ad service, sets its orientation and listener, then sends the
      // request as a parcel.
      AdRequestData requestData = request.data;
      AdapterCreator adapterCreator = new AdapterCreator();
      RequestParcelFactory parcelFactory = RequestParcelFactory.INSTANCE;
      try {
        // Keeps the RemoteException catch below legal.
        if (false) {
          throw (RemoteException) null;
        }
        AppOpenAdSize sizeParcel = AppOpenAdSize.create();
        AdServiceClient client = AdClientHolder.INSTANCE.client;
        // A missing shared client throws NullPointerException here, which the RemoteException
        // catch below does not handle.
        Objects.requireNonNull(client);
        AdService adService = (AdService) new AppOpenServiceFactory(client, context, sizeParcel, "ca-app-pub-0000000000000000/0000000000",
            adapterCreator).create(context, false);
        AppOpenOrientation orientationParcel = new AppOpenOrientation(1);
        // When the factory returns no service, no request is sent.
        if (adService != null) {
          adService.setOrientation(orientationParcel);
          // Load results come back through a LoadCallbackWrapper built around loadCallback.
          adService.setLoadListener(new LoadCallbackWrapper(loadCallback, "ca-app-pub-0000000000000000/0000000000"));
          adService.loadAd(parcelFactory.toParcel(context, requestData));
        }
      } catch (RemoteException error) {
        // Remote failures are logged and not rethrown, so loadAd returns normally.
        Logger.error("#007 Could not call remote method.", error);
      }
    }

    /**
     * Handles three cases. If an ad is already on screen, it only logs and does not call
     * adCallback. If there is no fresh ad, for example one loaded five hours ago, it calls
     * onAdClosed at once and starts a load. Otherwise it installs the full-screen callbacks, marks
     * the ad as showing and shows it.
     */
    public final void showAd(Activity activity, AdCallback adCallback) {
      if (isShowing) {
        Log.d("LOG_TAG", "The app open ad is already showing.");
      } else if (!isAdAvailable()) {
        Log.d("App", "The app open ad is not ready yet.");
        // The caller is told at once, so it can carry on as if an ad had been closed.
        adCallback.onAdClosed();
        // The activity serves as the load context; loadAd itself skips the call if a request is
        // already pending.
        this.loadAd(activity);
      } else {
        Log.d("App", "Will show ad.");
        AppOpenAd ad = this.appOpenAd;
        // The callbacks are attached before show() so that both dismissal and failure reach them.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
              @Override
              public final void onAdDismissedFullScreenContent() {
                // Dropping the used ad makes isAdAvailable false, so the loadAd below is not
                // skipped.
                appOpenAd = null;
                isShowing = false;
                Log.d("App", "onAdDismissedFullScreenContent.");
                adCallback.onAdClosed();
                loadAd(activity);
              }

              @Override
              public final void onAdFailedToShowFullScreenContent(AdError adError) {
                // Cleared for the same reason as on dismissal, so a failed show also leads to a
                // fresh load.
                appOpenAd = null;
                isShowing = false;
                Log.d("App",
                    new StringBuilder("onAdFailedToShowFullScreenContent: ").append(adError.getMessage())
                        .toString());
                adCallback.onAdClosed();
                loadAd(activity);
              }

              @Override
              public final void onAdShowedFullScreenContent() {
                Log.d("App", "onAdShowedFullScreenContent.");
              }
            });
        // Set before show(), so onActivityStarted leaves currentActivity unchanged for any
        // activity started while the ad is up.
        this.isShowing = true;
        AppOpenAd shownAd = this.appOpenAd;
        shownAd.show(activity);
      }
    }
  }

  /**
   * ProcessLifecycleOwner sends ON_START when the app as a whole moves to the foreground. The
   * no-op callback means a missing ad has no visible effect beyond starting a load.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onMoveToForeground() {
    Activity activity = this.currentActivity;
    if (activity != null) {
      this.adManager.showAd(activity, new NoOpAdCallback());
    }
  }

  /**
   * This and the other empty lifecycle callbacks are required by the interface and do nothing.
   */
  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
  }

  @Override
  public final void onActivityPaused(Activity activity) {
  }

  @Override
  public final void onActivityResumed(Activity activity) {
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public final void onActivityStopped(Activity activity) {
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    if (!this.adManager.isShowing) {
      this.currentActivity = activity;
    }
  }

  /**
   * The activity callbacks are registered before any activity can start, so currentActivity is
   * filled in from the first start.
   */
  @Override
  public final void onCreate() {
    super.onCreate();
    Context context = getApplicationContext();
    appContext = context;
    AppPreferences.instance = new AppPreferences();
    AppPreferences.preferences = context.getApplicationContext().getSharedPreferences("go_gallery", Context.MODE_PRIVATE);
    ThemeApplier.apply();
    this.registerActivityLifecycleCallbacks(this);
    FlowConfig.Builder configBuilder = new FlowConfig.Builder(this);
    FlowConfig config = new FlowConfig(configBuilder);
    FlowLog.Level warning = FlowLog.Level.W;
    FlowManager.config = config;
    // Default warning text, used when the generated holder class cannot be found at all.
    String message = "Could not find the default GeneratedDatabaseHolder";

    // On success, the break skips the warning. A ModuleNotFoundException replaces the text with
    // its own message, while a ClassNotFoundException keeps the default. In both failure cases a
    // warning is logged and startup continues.
    loadHolder: {
      try {
        FlowManager.loadDatabaseHolder(Class.forName(FlowManager.DEFAULT_DATABASE_HOLDER_CLASSNAME));
        break loadHolder;
      } catch (FlowManager.ModuleNotFoundException error) {
        message = error.getMessage();
      } catch (ClassNotFoundException error) {
      }
      FlowLog.log(warning, message, null);
    }

    // Holders listed in the config are loaded after the default one.
    if (!config.databaseHolders.isEmpty()) {
      for (Class holderClass : config.databaseHolders) {
        FlowManager.loadDatabaseHolder(holderClass);
      }
    }

    AdsInitListener listener = AdsInitListener.INSTANCE;
    MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
    // lock guards the state flags and the listener list; settingsLock, taken further down, guards
    // the service setup.
    Object lock = settingManager.lock;
    initAds: {
      startInit: {
        // While initialising, the listener is only queued. When neither initialising nor
        // initialised, initialising is set, the listener queued, and only then does the setup block
        // below run. Otherwise notifyInitialized() is called.
        synchronized (lock) {
          if (settingManager.isInitializing) {
            settingManager.listeners.add(listener);
          } else {
            if (!settingManager.isInitialized) {
              settingManager.isInitializing = true;
              settingManager.listeners.add(listener);
              break startInit;
            }
            settingManager.notifyInitialized();
          }
          break initAds;
        }
      }

      // The settings lock is held for the whole setup, including the choice of thread.
      synchronized (settingManager.settingsLock) {
        try {
          // Keeps the RemoteException catch below legal.
          if (false) {
            throw (RemoteException) null;
          }
          // The two setters right after this read settingsService, so it must be non-null by then.
          // A null would throw NullPointerException, which is not caught here.
          settingManager.prepareSettingsService(this);
          settingManager.settingsService.setInitListener(new SettingsInitListener(settingManager));
          settingManager.settingsService.setAdapterCreator(new AdapterCreator());
          Objects.requireNonNull(settingManager.settings);
          Objects.requireNonNull(settingManager.settings);
        } catch (RemoteException error) {
          Logger.warn("MobileAdsSettingManager initialization failed", error);
        }

        // The flags must be ready before the switch and flag reads that choose the thread.
        FeatureFlags.initialize(this);
        // Exactly one of three paths runs: AdExecutors.BACKGROUND, AdExecutors.LOADER, or the
        // calling thread.
        chooseThread: {
          // Both switches check the same INIT_IN_BACKGROUND flag. Example: INIT_ON_BACKGROUND is
          // off, INIT_ON_LOADER is on and the flag is on, so initialisation goes to LOADER. If the
          // flag is off, it completes on the calling thread.
          if ((Boolean) AdSwitch.INIT_ON_BACKGROUND.get()) {
            FeatureFlag flag = FeatureFlags.INIT_IN_BACKGROUND;
            if ((Boolean) FeatureFlagStore.INSTANCE.reader.get(flag)) {
              Logger.debug("Initializing on bg thread");
              AdExecutors.BACKGROUND.execute(new SdkInitTask(settingManager, this));
              break chooseThread;
            }
          }
          if ((Boolean) AdSwitch.INIT_ON_LOADER.get()) {
            FeatureFlag flag = FeatureFlags.INIT_IN_BACKGROUND;
            if ((Boolean) FeatureFlagStore.INSTANCE.reader.get(flag)) {
              AdExecutors.LOADER.execute(new SdkInitTask(settingManager, this));
            } else {
              Logger.debug("Initializing on calling thread");
              settingManager.completeInitialization(this);
            }
          } else {
            Logger.debug("Initializing on calling thread");
            settingManager.completeInitialization(this);
          }
        }
      }
    }

    // Observes the whole app coming to the foreground.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    // The manager starts empty; the first foreground event or showAd call triggers its first load.
    this.adManager = new AppOpenAdManager();
  }

  /**
   * Android does not call onTerminate on production devices, so DBFlow is not reliably closed
   * through this path.
   */
  @Override
  public final void onTerminate() {
    super.onTerminate();
    FlowManager.close();
  }

  /**
   * Static entry point so screens can advance the shared counter without holding the App instance.
   */
  public static final void incrementShowCounter() {
    App.showCounter.increment();
  }

  public static final class ShowCounter {
    // Cycles the count through 0, 1 and 2.
    public final void increment() {
      int count = App.showCount;
      // Maps 0 to 1, 1 to 2 and 2 to 0. Any value above 1 resets to 0, and a negative value is
      // increased by one.
      App.showCount = count > 1 ? 0 : count + 1;
    }
  }

  /**
   * showAd calls this when it shows nothing or when the shown ad ends, but not when an ad is
   * already on screen.
   */
  public interface AdCallback {
    void onAdClosed();
  }
}
