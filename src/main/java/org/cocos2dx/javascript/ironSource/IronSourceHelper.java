/*
 * Shows IronSource rewarded and interstitial ads on request and reports each outcome to JS on the
 * GL thread as cc.IronSource.didShowCallback or didCloseCallback with 1 or 0. The show methods
 * answer 0 at once when no ad can be shown, and otherwise the listener methods here send the
 * results as the SDK calls them. A rewarded video's close result depends on whether its reward
 * arrived, which may come before or after the close, so shouldGiveReward, the main-thread handler
 * and mPendingClose hold a rewardless close briefly. initWithKey must run before any show, since
 * it registers this object as both listeners.
 */
package org.cocos2dx.javascript.ironSource;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class IronSourceHelper implements InterstitialListener, RewardedVideoListener {
    private final String TAG = "IronSourceHelper";
    private Cocos2dxActivity mActivity;
    private Placement mPlacement;
    private final String SHOW_CALLBACK_NAME = "didShowCallback";
    private final String CLOSE_CALLBACK_NAME = "didCloseCallback";
    /**
     * Set only by onRewardedVideoAdRewarded and cleared before each rewarded show.
     */
    private boolean shouldGiveReward;
    // The reward callback may follow the close: a close without a reward waits this long for it.
    private static final long REWARD_WAIT_MS = 1000;
    /**
     * Delayed closes run on the main looper, and onRewardedVideoAdRewarded removes them through
     * this same handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a close without a reward is waiting; the reward callback uses it to
     * cancel that wait and report 1 instead.
     */
    private Runnable mPendingClose;

    public IronSourceHelper(Cocos2dxActivity activity) {
        mActivity = activity;
    }

    /**
     * Listeners are registered before init, so any callback the SDK makes from then on goes to
     * this object.
     */
    public void initWithKey(String key) {
        IronSource.setRewardedVideoListener(this);
        IronSource.setInterstitialListener(this);
        IronSource.init(mActivity, key);
        IntegrationHelper.validateIntegration(mActivity);
    }

    /**
     * JS gets didShowCallback(0) at once unless a video is available and the placement is not
     * capped. Otherwise the outcome arrives later through the listener methods.
     */
    public void showRewardVideoAD(String placementName) {
        boolean isSuccess = false;
        if (IronSource.isRewardedVideoAvailable()) {
            boolean isCapped = IronSource.isRewardedVideoPlacementCapped(placementName);
            if (!isCapped) {
                isSuccess = true;
            }
        }
        if (isSuccess) {
            // Clears a reward left from an earlier video, so this video's close reports 1 only
            // when its own reward arrives.
            shouldGiveReward = false;
            IronSource.showRewardedVideo(placementName);
        } else {
            invokeCallback(SHOW_CALLBACK_NAME, false);
        }
    }

    /**
     * Same availability and cap checks as the rewarded path, but on failure it also asks the SDK
     * to load a new interstitial so a later call may find one ready; JS still gets
     * didShowCallback(0) now.
     */
    public void showInterstitialAD(String placementName) {
        boolean isSuccess = false;
        if (IronSource.isInterstitialReady()) {
            boolean isCapped = IronSource.isInterstitialPlacementCapped(placementName);
            if (!isCapped) {
                isSuccess = true;
            }
        }
        if (isSuccess) {
            IronSource.showInterstitial(placementName);
        } else {
            IronSource.loadInterstitial();
            invokeCallback(SHOW_CALLBACK_NAME, false);
        }
    }

    /**
     * For callbackName didCloseCallback and result false this builds
     * cc.IronSource.didCloseCallback(0); and evaluates it on the GL thread instead of the caller's
     * thread.
     */
    private void invokeCallback(final String callbackName, final boolean result) {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String format = String.format("cc.IronSource.%s(%d);", callbackName, result ? 1 : 0);
                Cocos2dxJavascriptJavaBridge.evalString(format);
            }
        });
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened");
        // Opening the video counts as a successful show; a failed show reports 0 through
        // onRewardedVideoAdShowFailed instead.
        invokeCallback(SHOW_CALLBACK_NAME, true);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed");
        // Reports 1 once the reward callback for this video's show call has come in, and 0 only
        // if none comes in while it waits.
        if (shouldGiveReward) {
            invokeCallback(CLOSE_CALLBACK_NAME, true);
            return;
        }
        // Example: the close arrives with no reward, so this runnable is posted; a reward 300 ms
        // later removes it and sends 1, while no reward within 1000 ms lets it send 0 and clear
        // itself.
        mPendingClose = new Runnable() {
            @Override
            public void run() {
                mPendingClose = null;
                invokeCallback(CLOSE_CALLBACK_NAME, false);
            }
        };
        mHandler.postDelayed(mPendingClose, REWARD_WAIT_MS);
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.d(TAG, "onRewardedVideoAvailabilityChanged " + available);
    }

    @Override
    public void onRewardedVideoAdStarted() {
        Log.d(TAG, "onRewardedVideoAdStarted");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Log.d(TAG, "onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdRewarded " + placement);
        mPlacement = placement;
        // Set even when no close is waiting, so a close that comes later reports 1 at once.
        shouldGiveReward = true;
        // Reports here only when the close already came in and is waiting; removing the runnable
        // first keeps that close from also sending 0.
        if (mPendingClose != null) {
            mHandler.removeCallbacks(mPendingClose);
            mPendingClose = null;
            invokeCallback(CLOSE_CALLBACK_NAME, true);
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        Log.d(TAG, "onRewardedVideoAdShowFailed " + error);
        invokeCallback(SHOW_CALLBACK_NAME, false);
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
    }

    @Override
    public void onInterstitialAdReady() {
        Log.d(TAG, "onInterstitialAdReady");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        Log.d(TAG, "onInterstitialAdLoadFailed " + error);
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.d(TAG, "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.d(TAG, "onInterstitialAdClosed");
        // Interstitials carry no reward, so every close reports 1.
        invokeCallback(CLOSE_CALLBACK_NAME, true);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d(TAG, "onInterstitialAdShowSucceeded");
        // The interstitial's success is reported here when the show succeeds, not when it opens.
        invokeCallback(SHOW_CALLBACK_NAME, true);
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        Log.d(TAG, "onInterstitialAdShowFailed " + error);
        invokeCallback(SHOW_CALLBACK_NAME, false);
    }

    @Override
    public void onInterstitialAdClicked() {
        Log.d(TAG, "onInterstitialAdClicked");
    }
}
