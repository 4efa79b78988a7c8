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

import adclient.AppOpenAdLoadTask;

import adsinit.AdsInitListener;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import j4.m_2;

import java.util.Date;
import java.util.Objects;

import prefs.AppPreferences;
import app.theme.ThemeApplier;

import r3.b4_2;
import r3.f2_2;
import r3.i0_2;
import r3.j2_2;
import r3.k2_2;
import r3.m2_2;
import r3.n2_2;
import r3.n_2;
import r3.o_2;
import r3.u3_2;
import r3.v3_2;

import r4.b80;
import r4.fq;
import r4.k80;
import r4.ll;
import r4.qr;
import r4.vp;
import r4.vz;

/**
 * Registered as its own activity lifecycle callback and as a process lifecycle observer, so it can
 * track the started activity and show an app-open ad when the whole app returns to the foreground.
 */
public final class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
  public static int showCount;
  public static Context appContext;
  public static final ShowCounter showCounter = new ShowCounter();
  public AppOpenAdManager adManager;
  public Activity currentActivity;

  public final class AppOpenAdManager {

    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public boolean isShowing;
    public long loadTime;

    // A loaded ad is only used within four hours of loading.
    public final boolean isAdAvailable() {
      // 14400000 ms is 4 × 3600 × 1000; with no ad held this is false whatever the load time.
      return this.appOpenAd != null && new Date().getTime() - loadTime < 14400000L;
    }

    public final void loadAd(Context context) {
      // Prevents duplicate requests: nothing new starts while one is in flight or while an
      // unexpired ad is held.
      if (isLoading || isAdAvailable())
        return;
      // Only the two load callbacks below clear this flag.
      isLoading = true;
      AdRequest.Builder builder = new AdRequest.Builder();
      AdRequest request = new AdRequest(builder);
      AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
          // Clearing the flag lets the next showAd or loadAd try again.
          isLoading = false;
          Log.d("App",
              new StringBuilder("onAdFailedToLoad: ").append(loadAdError.getMessage()).toString());
        }

        @Override
        public final void onAdLoaded(Object ad) {
          appOpenAd = (AppOpenAd) ad;
          isLoading = false;
          // Starts the four-hour window checked by isAdAvailable.
          loadTime = (new Date()).getTime();
          Log.d("App", "onAdLoaded.");
        }
      };
      m_2.c("#008 Must be called on the main UI thread.");
      fq.c(context);
      // When both flags are on, the request goes to the background executor and the direct path
      // below is skipped.
      if ((Boolean) qr.d.e()) {
        vp flag = fq.I7;
        if ((Boolean) o_2.d.c.a(flag)) {
          b80.b.execute(new AppOpenAdLoadTask(context, request, loadCallback));
          return;
        }
      }
      f2_2 requestData = request.a;
      vz adapterCreator = new vz();
      u3_2 parcelFactory = u3_2.a;
      try {
        // Keeps the RemoteException catch below legal.
        if (false) {
          throw (RemoteException) null;
        }
        v3_2 sizeParcel = v3_2.c();
        r3.l_2 client = n_2.f.b;
        Objects.requireNonNull(client);
        i0_2 adService = (i0_2) new r3.f_2(client, context, sizeParcel, "ca-app-pub-0000000000000000/0000000000",
            adapterCreator).d(context, false);
        b4_2 orientationParcel = new b4_2(1);
        // With no service returned, no request is sent and neither load callback runs.
        if (adService != null) {
          adService.R2(orientationParcel);
          adService.b2(new ll(loadCallback, "ca-app-pub-0000000000000000/0000000000"));
          adService.S2(parcelFactory.a(context, requestData));
        }
      } catch (RemoteException error) {
        // A failed remote call is only logged.
        k80.i("#007 Could not call remote method.", error);
      }
    }

    public final void showAd(Activity activity, AdCallback adCallback) {
      // A second show request while one is on screen is dropped without calling adCallback.
      if (isShowing) {
        Log.d("LOG_TAG", "The app open ad is already showing.");
      } else if (!isAdAvailable()) {
        Log.d("App", "The app open ad is not ready yet.");
        // The callback fires at once when nothing can be shown, so callers never wait, and a load
        // starts for next time.
        adCallback.onAdClosed();
        this.loadAd(activity);
      } else {
        Log.d("App", "Will show ad.");
        AppOpenAd ad = this.appOpenAd;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
              @Override
              public final void onAdDismissedFullScreenContent() {
                // A shown ad is used once: it is cleared and a new one loaded after dismissal as
                // well as after a failed show.
                appOpenAd = null;
                isShowing = false;
                Log.d("App", "onAdDismissedFullScreenContent.");
                adCallback.onAdClosed();
                loadAd(activity);
              }

              @Override
              public final void onAdFailedToShowFullScreenContent(AdError adError) {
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
        // Set before showing so that activities started while the ad is up do not replace
        // currentActivity.
        this.isShowing = true;
        AppOpenAd shownAd = this.appOpenAd;
        shownAd.show(activity);
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onMoveToForeground() {
    Activity activity = this.currentActivity;
    if (activity != null) {
      this.adManager.showAd(activity, new NoOpAdCallback());
    }
  }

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
    // While an ad is showing, the activity remembered before it is kept as the one to show on.
    if (!this.adManager.isShowing) {
      this.currentActivity = activity;
    }
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    Context context = getApplicationContext();
    appContext = context;
    // Both fields are set before any later code in this app can read preferences.
    AppPreferences.instance = new AppPreferences();
    AppPreferences.preferences = context.getApplicationContext().getSharedPreferences("go_gallery", Context.MODE_PRIVATE);
    ThemeApplier.apply();
    this.registerActivityLifecycleCallbacks(this);
    FlowConfig.Builder configBuilder = new FlowConfig.Builder(this);
    FlowConfig config = new FlowConfig(configBuilder);
    FlowLog.Level warning = FlowLog.Level.W;
    FlowManager.a = config;
    String message = "Could not find the default GeneratedDatabaseHolder";

    // Registers the default generated database holder; a missing class or a holder error is only
    // logged as a warning, and startup continues.
    loadHolder: {
      try {
        FlowManager.j((Class) Class.forName(FlowManager.d));
        break loadHolder;
      } catch (FlowManager.b_2 error) {
        message = error.getMessage();
      } catch (ClassNotFoundException error) {
      }
      FlowLog.a(warning, message, null);
    }

    // Holders listed in the config are registered after the default one.
    if (!config.a.isEmpty()) {
      for (Class holderClass : config.a) {
        FlowManager.j(holderClass);
      }
    }

    AdsInitListener listener = AdsInitListener.INSTANCE;
    n2_2 settingManager = n2_2.b();
    Object lock = settingManager.a;
    initAds: {
      startInit: {
        // When c is set, the listener is only queued. When neither c nor d is set, c is set, the
        // listener queued, and only then does the setup block below run. Otherwise a() is called.
        synchronized (lock) {
          if (settingManager.c) {
            settingManager.b.add(listener);
          } else {
            if (!settingManager.d) {
              settingManager.c = true;
              settingManager.b.add(listener);
              break startInit;
            }
            settingManager.a();
          }
          break initAds;
        }
      }

      // The lock on e is held for the whole setup, including the choice of thread.
      synchronized (settingManager.e) {
        try {
          // Keeps the RemoteException catch below legal.
          if (false) {
            throw (RemoteException) null;
          }
          settingManager.e(this);
          settingManager.f.N0(new m2_2(settingManager));
          settingManager.f.Q0(new vz());
          Objects.requireNonNull(settingManager.g);
          Objects.requireNonNull(settingManager.g);
        } catch (RemoteException error) {
          k80.h("MobileAdsSettingManager initialization failed", error);
        }

        fq.c(this);
        // Exactly one of three paths runs: the first background executor, the second one, or the
        // calling thread.
        chooseThread: {
          if ((Boolean) qr.a.e()) {
            vp flag = fq.H7;
            if ((Boolean) o_2.d.c.a(flag)) {
              k80.b("Initializing on bg thread");
              b80.a.execute(new j2_2(settingManager, this));
              break chooseThread;
            }
          }
          if ((Boolean) qr.b.e()) {
            vp flag = fq.H7;
            if ((Boolean) o_2.d.c.a(flag)) {
              b80.b.execute(new k2_2(settingManager, this));
            } else {
              k80.b("Initializing on calling thread");
              settingManager.d(this);
            }
          } else {
            k80.b("Initializing on calling thread");
            settingManager.d(this);
          }
        }
      }
    }

    // Observes the whole app coming to the foreground.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    // Created last; it is only read by callbacks that arrive after onCreate returns.
    this.adManager = new AppOpenAdManager();
  }

  @Override
  public final void onTerminate() {
    super.onTerminate();
    FlowManager.a();
  }

  public static final void incrementShowCounter() {
    App.showCounter.increment();
  }

  public static final class ShowCounter {
    // Cycles the count through 0, 1 and 2.
    public final void increment() {
      int count = App.showCount;
      // Runs 0 → 1 → 2 → 0; any value above 2 also resets to 0, and a negative one rises by one.
      App.showCount = count > 1 ? 0 : count + 1;
    }
  }

  public interface AdCallback {
    void onAdClosed();
  }
}
