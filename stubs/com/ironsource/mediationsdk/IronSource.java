// Stand-in for the ad network SDK (not the ad service): no ads are fetched or shown. Once started
// with an app key a rewarded video is always available, and an interstitial is ready after a load;
// each show tells every registered listener what a shown ad would, at once, the reward after the
// close, an order the network may use.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.LinkedHashSet;
import java.util.Set;

public class IronSource {
    private static final Set<RewardedVideoListener> rewardedListeners = new LinkedHashSet<>();
    private static final Set<InterstitialListener> interstitialListeners = new LinkedHashSet<>();
    private static boolean started;
    private static boolean interstitialLoaded;

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedListeners.add(listener);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListeners.add(listener);
    }

    public static void init(Activity activity, String appKey) {
        started = appKey != null && !appKey.isEmpty();
        for (RewardedVideoListener listener : rewardedListeners) {
            listener.onRewardedVideoAvailabilityChanged(started);
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return started;
    }

    /**
     * Always false in this stub, unlike the SDK, which reports true once the placement's
     * configured cap or pacing is reached.
     */
    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return false;
    }

    public static void showRewardedVideo(String placementName) {
        for (RewardedVideoListener listener : rewardedListeners) {
            if (!started) {
                listener.onRewardedVideoAdShowFailed(new IronSourceError("no video available"));
                continue;
            }
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdClosed();
            listener.onRewardedVideoAdRewarded(new Placement(placementName));
        }
    }

    public static void loadInterstitial() {
        interstitialLoaded = started;
        for (InterstitialListener listener : interstitialListeners) {
            if (started) {
                listener.onInterstitialAdReady();
            } else {
                listener.onInterstitialAdLoadFailed(new IronSourceError("not started"));
            }
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialLoaded;
    }

    /**
     * Always false here too, while the SDK reports capping from the placement's configured limits.
     */
    public static boolean isInterstitialPlacementCapped(String placementName) {
        return false;
    }

    public static void showInterstitial(String placementName) {
        boolean loaded = interstitialLoaded;
        interstitialLoaded = false;
        for (InterstitialListener listener : interstitialListeners) {
            if (!loaded) {
                listener.onInterstitialAdShowFailed(new IronSourceError("no interstitial loaded"));
                continue;
            }
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        }
    }
}
