/*
 * Ties app-open ads to activity starts. The constructor registers for lifecycle callbacks and
 * starts the first load, so it is meant to be built once, with the Application. appOpenAd and
 * isShowingAd are the shared state: the load callback fills appOpenAd, each activity start shows
 * it only if one is loaded and none is on screen, and the dismiss callback clears both and loads
 * the next.
 */
package com.fensator.shooter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad as the app starts and shows it when an activity of the app starts, one at a
 * time; once the shown ad is closed, the next one is loaded.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";

    private final Application application;
    /**
     * Null until a load succeeds, and null again from a dismissal until the next load succeeds.
     */
    private AppOpenAd appOpenAd;
    /**
     * Becomes true only when the SDK reports the ad on screen, not when show is called.
     */
    private boolean isShowingAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    private void fetchAd() {
        // Only onAdLoaded is overridden, so appOpenAd changes only when a load succeeds.
        AppOpenAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                Log.d(LOG_TAG, "App-open ad loaded");
            }
        });
    }

    private void showAdIfAvailable(Activity activity) {
        // An activity started while an ad is up, or before the first load ends, gets no ad, and
        // nothing is queued for it.
        if (isShowingAd || appOpenAd == null) {
            return;
        }
        // Set anew before each show so that the log names the activity this ad is shown over.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
                Log.d(LOG_TAG, "App-open ad shown over " + activity.getClass().getSimpleName());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before the reload so that activity starts in between see no ad instead
                // of showing the dismissed one again.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            }
        });
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        showAdIfAvailable(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
