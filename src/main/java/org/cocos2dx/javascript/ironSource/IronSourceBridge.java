/*
 * Static entry points that forward to one shared IronSourceHelper; init must run before the
 * others, because it creates the helper they call and starts the SDK with a key.
 */
package org.cocos2dx.javascript.ironSource;

import org.cocos2dx.lib.Cocos2dxActivity;

public class IronSourceBridge {
    private static IronSourceHelper helper;

    public static void init(Cocos2dxActivity activity){
        helper = new IronSourceHelper(activity);
        helper.initWithKey("YOUR_IRONSOURCE_APP_KEY");
    }

    /**
     * Calling this again registers the listeners again and restarts the SDK with the given key.
     */
    public static void initWithKey(String key){
        helper.initWithKey(key);
    }

    public static void showRewardVideoAD(String placement){
        helper.showRewardVideoAD(placement);
    }

    public static void showInterstitialAD(String placement){
        helper.showInterstitialAD(placement);
    }
}
