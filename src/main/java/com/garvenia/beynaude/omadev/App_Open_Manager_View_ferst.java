/*
 * Shows an app-open ad each time the whole app returns to the foreground, holding at most one
 * cached ad. Two sources feed it. The activity callbacks keep currentActivity pointing at the
 * latest started or resumed screen, and the process lifecycle's ON_START decides whether to show
 * or to load. A start that has both a cached ad and a screen shows the ad and drops it. Any other
 * start asks for a new ad, which arrives later, so the first start of a run only loads.
 */
package com.garvenia.beynaude.omadev;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad over the current activity each time the app comes to the foreground.
 */
public class App_Open_Manager_View_ferst implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppOpenManager";
    private final Application application;
    private AppOpenAd appOpenAd;
    private Activity currentActivity;

    public App_Open_Manager_View_ferst(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // ON_START here fires once each time the process returns to the foreground, not once for
        // each activity that starts.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // While another network is active nothing shows and nothing loads, and any cached ad is
        // kept for a later start.
        if (!Constants_Apps_View_ferst.GetActiveNetwork()) {
            return;
        }
        if (appOpenAd != null && currentActivity != null) {
            // An ad shows once; the next start loads a new one.
            appOpenAd.show(currentActivity);
            appOpenAd = null;
        } else {
            // Also reached when an ad is cached but no screen is tracked; once the new ad arrives
            // it replaces the cached one.
            AppOpenAd.load(application, Constants_Apps_View_ferst.admobOpenAdId, new AdRequest.Builder().build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load leaves appOpenAd null, so the next start tries again.
                            Log.e(TAG, "onAdFailedToLoad: " + loadAdError.getResponseInfo());
                        }
                    });
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The comparison keeps the reference when some other screen is destroyed; clearing it
        // means no ad is shown over a destroyed activity.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
