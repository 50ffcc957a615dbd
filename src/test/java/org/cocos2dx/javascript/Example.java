package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;

import com.PritaTor.HermesAdBridge;

import org.cocos2dx.javascript.ironSource.IronSourceBridge;
import org.cocos2dx.javascript.rank.RankBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program as Android does, plays the game scripts' part through a few bridges, and
 * prints each script that the engine stand-in is handed. Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.org", "com.google"));

        AppExtension.hideSplash();
        System.out.println("app version: " + AppExtension.getAppVersion());
        HermesAdBridge.preload();
        HermesAdBridge.showInterstitialAD("DefaultInterstitial");
        IronSourceBridge.showRewardVideoAD("DefaultRewardedVideo");
        RankBridge.authenticateLocalPlayer();
        // Sign-in completes on the main looper, as the scripts see it when they poll authenticated().
        shadowOf(Looper.getMainLooper()).idle();
        RankBridge.reportScore(1200);
        RankBridge.retrieveScoresWithRange(0, 10);
        RankBridge.retrieveMyScore();

        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            System.out.println("script: " + item.msg);
        }
    }
}
