// Stand-in for the ad network SDK (not the ad service): no ads are fetched or shown. Once started
// with an app key a rewarded video is always available, and an interstitial is ready after a load;
// each show tells every registered listener what a shown ad would, at once, the reward after the
// close, an order the network may use.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.d.b;
import com.ironsource.mediationsdk.f.l;
import com.ironsource.mediationsdk.g.k;
import com.ironsource.mediationsdk.g.t;

import java.util.LinkedHashSet;
import java.util.Set;

public class IronSource {
    private static final Set<t> rewardedListeners = new LinkedHashSet<>();
    private static final Set<k> interstitialListeners = new LinkedHashSet<>();
    private static boolean started;
    private static boolean interstitialLoaded;

    public static void a(t listener) {
        rewardedListeners.add(listener);
    }

    public static void a(k listener) {
        interstitialListeners.add(listener);
    }

    public static void a(Activity activity, String appKey) {
        started = appKey != null && !appKey.isEmpty();
        for (t listener : rewardedListeners) {
            listener.onRewardedVideoAvailabilityChanged(started);
        }
    }

    public static boolean a() {
        return started;
    }

    public static boolean b(String placementName) {
        return false;
    }

    public static void a(String placementName) {
        for (t listener : rewardedListeners) {
            if (!started) {
                listener.onRewardedVideoAdShowFailed(new b("no video available"));
                continue;
            }
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdClosed();
            listener.onRewardedVideoAdRewarded(new l(placementName));
        }
    }

    public static void b() {
        interstitialLoaded = started;
        for (k listener : interstitialListeners) {
            if (started) {
                listener.onInterstitialAdReady();
            } else {
                listener.onInterstitialAdLoadFailed(new b("not started"));
            }
        }
    }

    public static boolean c() {
        return interstitialLoaded;
    }

    public static boolean d(String placementName) {
        return false;
    }

    public static void c(String placementName) {
        boolean loaded = interstitialLoaded;
        interstitialLoaded = false;
        for (k listener : interstitialListeners) {
            if (!loaded) {
                listener.onInterstitialAdShowFailed(new b("no interstitial loaded"));
                continue;
            }
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        }
    }
}
