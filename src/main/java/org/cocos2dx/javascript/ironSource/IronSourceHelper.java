package org.cocos2dx.javascript.ironSource;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.c.a_2;
import com.ironsource.mediationsdk.d.b;
import com.ironsource.mediationsdk.f.l;
import com.ironsource.mediationsdk.g.k;
import com.ironsource.mediationsdk.g.t;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Listener for both ad types. Every result reaches JS as cc.IronSource.didShowCallback or
 * didCloseCallback, with 1 or 0.
 */
public class IronSourceHelper implements k, t {
    private final String TAG = "IronSourceHelper";
    private Cocos2dxActivity mActivity;
    private l mPlacement;
    private final String SHOW_CALLBACK_NAME = "didShowCallback";
    private final String CLOSE_CALLBACK_NAME = "didCloseCallback";
    /**
     * Set only by onRewardedVideoAdRewarded and cleared before each rewarded show.
     */
    private boolean shouldGiveReward;
    // The reward callback may follow the close: a close without a reward waits this long for it.
    private static final long REWARD_WAIT_MS = 1000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mPendingClose;

    public IronSourceHelper(Cocos2dxActivity activity) {
        mActivity = activity;
    }

    public void initWithKey(String key) {
        // The listeners are registered before the key is passed, so no callback is issued while
        // this object is unregistered.
        IronSource.a((t) this);
        IronSource.a((k) this);
        IronSource.a(mActivity, key);
        a_2.a(mActivity);
    }

    /**
     * JS gets didShowCallback(0) at once unless the first check passes and b(placementName)
     * returns false. Otherwise the outcome arrives later through the listener methods.
     */
    public void showRewardVideoAD(String placementName) {
        boolean isSuccess = false;
        if (IronSource.a()) {
            boolean isCapped = IronSource.b(placementName);
            if (!isCapped) {
                isSuccess = true;
            }
        }
        if (isSuccess) {
            // Cleared here so a reward from an earlier video cannot carry over into this one's
            // close callback.
            shouldGiveReward = false;
            IronSource.a(placementName);
        } else {
            invokeCallback(SHOW_CALLBACK_NAME, false);
        }
    }

    public void showInterstitialAD(String placementName) {
        boolean isSuccess = false;
        if (IronSource.c()) {
            boolean isCapped = IronSource.d(placementName);
            if (!isCapped) {
                isSuccess = true;
            }
        }
        if (isSuccess) {
            IronSource.c(placementName);
        } else {
            IronSource.b();
            invokeCallback(SHOW_CALLBACK_NAME, false);
        }
    }

    /**
     * The script is posted to the GL thread because Cocos2dx evaluates JS there, while these
     * listener methods can be called from other threads.
     */
    private void invokeCallback(final String callbackName, final boolean result) {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // For example, ("didCloseCallback", true) produces
                // "cc.IronSource.didCloseCallback(1);".
                String format = String.format("cc.IronSource.%s(%d);", callbackName, result ? 1 : 0);
                Cocos2dxJavascriptJavaBridge.evalString(format);
            }
        });
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened");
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
    public void onRewardedVideoAdRewarded(l placement) {
        Log.d(TAG, "onRewardedVideoAdRewarded " + placement);
        mPlacement = placement;
        shouldGiveReward = true;
        if (mPendingClose != null) {
            mHandler.removeCallbacks(mPendingClose);
            mPendingClose = null;
            invokeCallback(CLOSE_CALLBACK_NAME, true);
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(b error) {
        Log.d(TAG, "onRewardedVideoAdShowFailed " + error);
        invokeCallback(SHOW_CALLBACK_NAME, false);
    }

    @Override
    public void onRewardedVideoAdClicked(l placement) {
    }

    @Override
    public void onInterstitialAdReady() {
        Log.d(TAG, "onInterstitialAdReady");
    }

    @Override
    public void onInterstitialAdLoadFailed(b error) {
        Log.d(TAG, "onInterstitialAdLoadFailed " + error);
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.d(TAG, "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.d(TAG, "onInterstitialAdClosed");
        // Interstitial closes always report 1, because they carry no reward state.
        invokeCallback(CLOSE_CALLBACK_NAME, true);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d(TAG, "onInterstitialAdShowSucceeded");
        invokeCallback(SHOW_CALLBACK_NAME, true);
    }

    @Override
    public void onInterstitialAdShowFailed(b error) {
        Log.d(TAG, "onInterstitialAdShowFailed " + error);
        invokeCallback(SHOW_CALLBACK_NAME, false);
    }

    @Override
    public void onInterstitialAdClicked() {
        Log.d(TAG, "onInterstitialAdClicked");
    }
}
