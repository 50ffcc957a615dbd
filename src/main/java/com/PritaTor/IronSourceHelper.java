package com.PritaTor;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.c.a_2;
import com.ironsource.mediationsdk.d.b;
import com.ironsource.mediationsdk.f.l;
import com.ironsource.mediationsdk.g.k;
import com.ironsource.mediationsdk.g.t;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Reports ad outcomes to the game through two callbacks: didShowCallback gets 1 when an ad opens
 * or 0 when it cannot be shown, and didCloseCallback fires when it closes.
 */
public class IronSourceHelper implements k, t {

	private final String TAG = "IronSourceHelper";

	private final String SHOW_CALLBACK_NAME = "didShowCallback";
	private final String CLOSE_CALLBACK_NAME = "didCloseCallback";

	private Cocos2dxActivity mActivity;

	private l mPlacement;

	/**
	 * Cleared before each rewarded show and set only by onRewardedVideoAdRewarded, so the close
	 * callback reports 1 only if the reward arrived before the close.
	 */
	private boolean shouldGiveReward;

	public IronSourceHelper(Cocos2dxActivity activity) {
		mActivity = activity;
	}

	public void initWithKey(String key) {
		IronSource.a((t) this);
		IronSource.a((k) this);
		IronSource.a(mActivity, key);
		a_2.a(mActivity);
	}

	public void preload() {
		IronSource.b();
	}

	public void showRewardVideoAD(String placementName) {
		// When this check fails, the game gets didShowCallback(0) and no show is requested.
		if(!(IronSource.a() && !IronSource.b(placementName))) {
			HermesAdBridge.invokeCallback(SHOW_CALLBACK_NAME, false);
			return;
		}

		// Without this reset, a reward from an earlier show would be reported at this close.
		shouldGiveReward = false;
		IronSource.a(placementName);
	}

	public void showInterstitialAD(String placementName) {
		if(!(IronSource.c() && !IronSource.d(placementName))) {
			// Makes the same call as preload() before reporting the failure.
			IronSource.b();
			HermesAdBridge.invokeCallback(SHOW_CALLBACK_NAME, false);
			return;
		}

		IronSource.c(placementName);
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
		// A reward callback that arrives after this close is never reported for this show.
		HermesAdBridge.invokeCallback(CLOSE_CALLBACK_NAME, shouldGiveReward);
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
		Log.d(TAG, "onRewardedVideoAdRewarded "+ placement);
		mPlacement = placement;
		shouldGiveReward = true;
	}

	@Override
	public void onRewardedVideoAdShowFailed(b error) {
		Log.d(TAG, "onRewardedVideoAdShowFailed " + error);
		HermesAdBridge.invokeCallback(SHOW_CALLBACK_NAME, false);
	}

	@Override
	public void onRewardedVideoAdClicked(l placement) {	}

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
		// Interstitial closes always report 1, unlike rewarded closes.
		HermesAdBridge.invokeCallback(CLOSE_CALLBACK_NAME, true);
	}

	@Override
	public void onInterstitialAdShowSucceeded() {
		Log.d(TAG, "onInterstitialAdShowSucceeded");
		HermesAdBridge.invokeCallback(SHOW_CALLBACK_NAME, true);
	}

	@Override
	public void onInterstitialAdShowFailed(b error) {
		Log.d(TAG, "onInterstitialAdShowFailed " + error);
		HermesAdBridge.invokeCallback(SHOW_CALLBACK_NAME, false);
	}
}
