/*
 * Wraps the IronSource SDK to show rewarded videos and interstitials, and reports each outcome to
 * script through HermesAdBridge.invokeCallback. The show methods check availability and placement
 * capping first, and report failure at once. Otherwise the SDK's listener callbacks on this object
 * report the open and the close. A rewarded close and its reward callback can arrive in either
 * order, so shouldGiveReward and mPendingClose, with a main-looper Handler, decide whether the
 * close reports 1 or 0. initWithKey must run before any show call.
 */
package com.PritaTor;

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

/**
 * Reports ad outcomes to the game through two callbacks: didShowCallback gets 1 when an ad opens
 * or 0 when it cannot be shown, and didCloseCallback fires when it closes (a rewarded video's close
 * with 0 only once no reward callback has followed it for a short wait).
 */
public class IronSourceHelper implements InterstitialListener, RewardedVideoListener {

	private final String TAG = "IronSourceHelper";

	private final String SHOW_CALLBACK_NAME = "didShowCallback";
	private final String CLOSE_CALLBACK_NAME = "didCloseCallback";

	private Cocos2dxActivity mActivity;

	private Placement mPlacement;

	/**
	 * Cleared before each rewarded show and set only by onRewardedVideoAdRewarded.
	 */
	private boolean shouldGiveReward;

	// The reward callback may follow the close: a close without a reward waits this long for it.
	private static final long REWARD_WAIT_MS = 1000;
	/**
	 * Holds the delayed unrewarded close; removeCallbacks needs the same Runnable instance that is
	 * kept in mPendingClose.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Non-null only between an unrewarded close and either its timeout or a reward that cancels
	 * it.
	 */
	private Runnable mPendingClose;

	public IronSourceHelper(Cocos2dxActivity activity) {
		mActivity = activity;
	}

	public void initWithKey(String key) {
		// Listeners are registered before init so that events raised during initialisation reach
		// this object.
		IronSource.setRewardedVideoListener(this);
		IronSource.setInterstitialListener(this);
		IronSource.init(mActivity, key);
		IntegrationHelper.validateIntegration(mActivity);
	}

	public void preload() {
		IronSource.loadInterstitial();
	}

	public void showRewardVideoAD(String placementName) {
		// Fails unless a video is available and the placement is not capped; for example, an
		// available but capped placement reports didShowCallback(0).
		if(!(IronSource.isRewardedVideoAvailable() && !IronSource.isRewardedVideoPlacementCapped(placementName))) {
			HermesAdBridge.invokeCallback(SHOW_CALLBACK_NAME, false);
			return;
		}

		// Cleared so that a reward left over from an earlier show cannot make this close report 1.
		shouldGiveReward = false;
		IronSource.showRewardedVideo(placementName);
	}

	public void showInterstitialAD(String placementName) {
		if(!(IronSource.isInterstitialReady() && !IronSource.isInterstitialPlacementCapped(placementName))) {
			// Starts a new load so that a later call may find an interstitial ready.
			IronSource.loadInterstitial();
			HermesAdBridge.invokeCallback(SHOW_CALLBACK_NAME, false);
			return;
		}

		IronSource.showInterstitial(placementName);
	}

	//RewardedVideoListener
	@Override
	public void onRewardedVideoAdOpened() {
		Log.d(TAG, "onRewardedVideoAdOpened");
		HermesAdBridge.invokeCallback(SHOW_CALLBACK_NAME, true);
	}

	@Override
	public void onRewardedVideoAdClosed() {
		Log.d(TAG, "onRewardedVideoAdClosed");
		if(shouldGiveReward) {
			HermesAdBridge.invokeCallback(CLOSE_CALLBACK_NAME, true);
			return;
		}
		// Reports 0 only if no reward callback comes in while it waits.
		mPendingClose = new Runnable() {
			@Override
			public void run() {
				mPendingClose = null;
				HermesAdBridge.invokeCallback(CLOSE_CALLBACK_NAME, false);
			}
		};
		// For example, a close at 0 ms followed by a reward at 400 ms reports 1 from
		// onRewardedVideoAdRewarded; with no reward by 1000 ms, the runnable reports 0.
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
		Log.d(TAG, "onRewardedVideoAdRewarded "+ placement);
		mPlacement = placement;
		shouldGiveReward = true;
		// Set only when the close came first; cancelling the runnable keeps the close from also
		// reporting 0.
		if(mPendingClose != null) {
			mHandler.removeCallbacks(mPendingClose);
			mPendingClose = null;
			HermesAdBridge.invokeCallback(CLOSE_CALLBACK_NAME, true);
		}
	}

	@Override
	public void onRewardedVideoAdShowFailed(IronSourceError error) {
		Log.d(TAG, "onRewardedVideoAdShowFailed " + error);
		HermesAdBridge.invokeCallback(SHOW_CALLBACK_NAME, false);
	}

	@Override
	public void onRewardedVideoAdClicked(Placement placement) {	}

	//interstitialListener

	@Override
	public void onInterstitialAdClicked() {
		Log.d(TAG, "onInterstitialAdClicked");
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
		// Interstitials carry no reward, so their close reports 1.
		HermesAdBridge.invokeCallback(CLOSE_CALLBACK_NAME, true);
	}

	@Override
	public void onInterstitialAdShowSucceeded() {
		Log.d(TAG, "onInterstitialAdShowSucceeded");
		HermesAdBridge.invokeCallback(SHOW_CALLBACK_NAME, true);
	}

	@Override
	public void onInterstitialAdShowFailed(IronSourceError error) {
		Log.d(TAG, "onInterstitialAdShowFailed " + error);
		HermesAdBridge.invokeCallback(SHOW_CALLBACK_NAME, false);
	}
}
