/*
 * Plays leaderboard calls through RankBridge and checks the scripts sent back, switching the
 * signed-in player by changing the device's Google account. AppTest empties the static boards
 * before each test, and a player's best score counts, ranked from highest, so every rank here can
 * be worked out in advance.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.rank.RankBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowLog;

public class RankBridgeTest extends AppTest {
    private void signInAs(String name) {
        ShadowAccountManager accounts = shadowOf(AccountManager.get(activity));
        // Leaves exactly one Google account, so the silent sign-in picks this player.
        accounts.removeAllAccounts();
        accounts.addAccount(new Account(name, "com.google"));
        RankBridge.authenticateLocalPlayer();
        // Runs the sign-in task's listeners, then clears the log so sign-in scripts don't mix with
        // the scripts under test.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
    }

    private static String entry(int rank, String name, long score) {
        return "\"{\\\"rank\\\":" + rank + ",\\\"name\\\":\\\"" + name + "\\\",\\\"score\\\":" + score + "}\"";
    }

    @Test
    public void signInNeedsAnAccountAndUntilThenScoreCallsSendNothing() {
        // No account is on the device, so sign-in fails and every score call after it sends no
        // script.
        RankBridge.authenticateLocalPlayer();
        assertFalse(RankBridge.authenticated());
        RankBridge.reportScore(10);
        RankBridge.retrieveScoresWithRange(0, 10);
        RankBridge.retrieveMyScore();
        RankBridge.loadPlayerCenterScores();
        assertEquals(Collections.emptyList(), scripts());

        signInAs("ann@example.org");
        assertTrue(RankBridge.authenticated());
    }

    @Test
    public void reportedScoresComeBackInRankOrderAndMineAsMyEntry() {
        signInAs("ann@example.org");
        RankBridge.retrieveMyScore();
        // Before any score has been reported, the player's own entry comes back as an error
        // object.
        assertEquals(Arrays.asList("cc.RankBridge.loadMyRankCallback({\"error\": \"no data\"});"), scripts());
        RankBridge.reportScore(120);
        signInAs("bob@example.org");
        // Bob reports 300 and then 90; only the higher, 300, is kept.
        RankBridge.reportScore(300);
        RankBridge.reportScore(90);

        RankBridge.retrieveScoresWithRange(0, 10);
        RankBridge.retrieveMyScore();
        // Bob ranks 1 and ann 2. The player's own entry is plain JSON, not a quoted string.
        assertEquals(Arrays.asList(
                "cc.RankBridge.loadLeaderboardCallback([" + entry(1, "bob@example.org", 300) + "," + entry(2, "ann@example.org", 120) + "]);",
                "cc.RankBridge.loadMyRankCallback({\"rank\":1,\"name\":\"bob@example.org\",\"score\":300});"), scripts());
        ShadowLog.clear();
        // A start of 2 leaves only the entries from rank 2 on, which here is just ann's.
        RankBridge.retrieveScoresWithRange(2, 10);
        assertEquals(Arrays.asList("cc.RankBridge.loadLeaderboardCallback([" + entry(2, "ann@example.org", 120) + "]);"), scripts());
    }

    @Test
    public void playerCenteredScoresAreTheEntriesAroundThePlayer() {
        // Player n scores n, so p40 ranks 1 and pn ranks 41 - n. That puts p20 at rank 21, index
        // 20.
        for (int player = 1; player <= 40; player++) {
            signInAs("p" + player + "@example.org");
            RankBridge.reportScore(player);
        }
        signInAs("p20@example.org");
        // Index 20 minus half of 25 (12) gives a start of 8. That is below 40 - 25 = 15, so the
        // entries run from index 8 to 32, which are ranks 9 to 33.
        RankBridge.loadPlayerCenterScores();
        // 25 entries, ranks 9 to 33, with the player's rank 21 in the middle.
        String scores = scripts().get(0);
        assertTrue(scores, scores.startsWith("cc.RankBridge.loadLeaderboardCallback([" + entry(9, "p32@example.org", 32) + ","));
        assertTrue(scores, scores.contains(entry(21, "p20@example.org", 20)));
        assertTrue(scores, scores.endsWith(entry(33, "p8@example.org", 8) + "]);"));
    }
}
