/*
 * Static entry points forward ad requests to one shared IronSourceHelper and send results back to
 * script; init must run first, since the other methods use the fields it sets.
 */
package com.PritaTor;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class HermesAdBridge {

	private static Cocos2dxActivity mActivity;
	private static IronSourceHelper helper;

	public static void init(Cocos2dxActivity activity) {
		mActivity = activity;
		helper = new IronSourceHelper(activity);
		helper.initWithKey("YOUR_IRONSOURCE_APP_KEY");
	}

	public static void preload() {
		helper.preload();
	}

	public static void showRewardVideoAD(String placementName) {
		helper.showRewardVideoAD(placementName);
	}

	public static void showInterstitialAD(String placementName) {
		helper.showInterstitialAD(placementName);
	}

	public static void invokeCallback(final String callbackName, final boolean result) {
		// Queued onto the GL thread, where script evaluation runs.
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// For example, didShowCallback with true evaluates
				// cc.HermesAdBridge.didShowCallback(1);
				Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.HermesAdBridge.%s(%d);", callbackName, result ? 1 : 0));
			}
		});
	}
}
