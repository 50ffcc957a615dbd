/*
 * Drives the two ad bridges the way the game scripts do, and checks the callback scripts each
 * bridge hands to the engine, read back from the log under that bridge's own prefix. Each test
 * starts from the fresh activity that AppTest builds.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.PritaTor.HermesAdBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.ironSource.IronSourceBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdBridgesTest extends AppTest {
    /** The scripts for one bridge's callbacks since the last call, in order. */
    private static List<String> callbacks(String bridge) {
        // Picks out only scripts that start with "cc." plus the bridge name and a dot, so the
        // other bridge's scripts are left out.
        List<String> callbacks = new ArrayList<>();
        for (String script : scripts()) {
            if (script.startsWith("cc." + bridge + ".")) {
                // Cuts off the 3 characters of "cc.", the name and its trailing dot. For
                // IronSource that is 3 + 10 + 1 = 14, so "cc.IronSource.didShowCallback(1);"
                // becomes "didShowCallback(1);".
                callbacks.add(script.substring(bridge.length() + 4));
            }
        }
        // Clears the whole log, the other bridge's scripts included, so the next call sees only
        // what was sent after this one.
        ShadowLog.clear();
        return callbacks;
    }

    @Test
    public void rewardedShowsReportShownThenClosedWithTheReward() {
        // A rewarded show is expected to report shown with 1 and then closed with 1, in that
        // order, for both bridges.
        HermesAdBridge.showRewardVideoAD("DefaultRewardedVideo");
        assertEquals(Arrays.asList("didShowCallback(1);", "didCloseCallback(1);"), callbacks("HermesAdBridge"));
        IronSourceBridge.showRewardVideoAD("DefaultRewardedVideo");
        assertEquals(Arrays.asList("didShowCallback(1);", "didCloseCallback(1);"), callbacks("IronSource"));
    }

    @Test
    public void anInterstitialShownBeforeALoadFailsAndStartsOne() {
        // No interstitial has been loaded yet, so the first show reports 0.
        IronSourceBridge.showInterstitialAD("DefaultInterstitial");
        assertEquals(Arrays.asList("didShowCallback(0);"), callbacks("IronSource"));
        // The second show is expected to succeed, so the failed show must have started a load that
        // has finished by the time scripts() idles the main looper.
        IronSourceBridge.showInterstitialAD("DefaultInterstitial");
        assertEquals(Arrays.asList("didShowCallback(1);", "didCloseCallback(1);"), callbacks("IronSource"));

        HermesAdBridge.showInterstitialAD("DefaultInterstitial");
        assertEquals(Arrays.asList("didShowCallback(0);"), callbacks("HermesAdBridge"));
        HermesAdBridge.showInterstitialAD("DefaultInterstitial");
        assertEquals(Arrays.asList("didShowCallback(1);", "didCloseCallback(1);"), callbacks("HermesAdBridge"));
    }

    @Test
    public void aPreloadedInterstitialShows() {
        // Loading ahead lets the very first show succeed, unlike the test above.
        HermesAdBridge.preload();
        HermesAdBridge.showInterstitialAD("DefaultInterstitial");
        assertEquals(Arrays.asList("didShowCallback(1);", "didCloseCallback(1);"), callbacks("HermesAdBridge"));
    }

    @Test
    public void aKeyHandedToTheOlderBridgeStartsTheNetwork() {
        // An empty key leaves rewarded shows failing with 0. A non-empty key makes the next show
        // succeed.
        IronSourceBridge.initWithKey("");
        IronSourceBridge.showRewardVideoAD("DefaultRewardedVideo");
        assertEquals(Arrays.asList("didShowCallback(0);"), callbacks("IronSource"));
        IronSourceBridge.initWithKey("app-key");
        IronSourceBridge.showRewardVideoAD("DefaultRewardedVideo");
        assertEquals(Arrays.asList("didShowCallback(1);", "didCloseCallback(1);"), callbacks("IronSource"));
    }
}
