/*
 * Checks what AppActivity.onCreate leaves behind: the game frame holds the splash above the game
 * view, and each bridge answers calls. It also checks that hideSplash takes the splash out.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.PritaTor.HermesAdBridge;

import java.util.Arrays;

import org.cocos2dx.javascript.ironSource.IronSourceBridge;
import org.cocos2dx.javascript.rank.RankBridge;
import org.junit.Test;
import org.robolectric.Shadows;

public class AppActivityTest extends AppTest {
    private ViewGroup gameFrame() {
        // The first child of the content view is the frame that holds both the game view and the
        // splash.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startJoinsTheBridgesAndShowsTheSplashOverTheGame() {
        ViewGroup frame = gameFrame();
        // The game view sits at index 0 and the splash, added last, at index 1, so the splash is
        // drawn on top of the game.
        assertEquals(2, frame.getChildCount());
        ImageView splash = (ImageView) frame.getChildAt(1);
        // The shadow records the resource the drawable was created from, which proves the splash
        // image is the one shown.
        assertEquals(R.drawable.splash, Shadows.shadowOf(splash.getDrawable()).getCreatedFromResId());

        // Each bridge dereferences what its init set up.
        assertFalse(RankBridge.authenticated());
        assertEquals("1", AppExtension.getAppVersion());
        HermesAdBridge.showRewardVideoAD("start");
        IronSourceBridge.showRewardVideoAD("start");
        // containsAll, not equals, because other scripts may reach the log during start-up as
        // well.
        assertTrue(scripts().containsAll(Arrays.asList(
                "cc.HermesAdBridge.didShowCallback(1);", "cc.IronSource.didShowCallback(1);")));
    }

    @Test
    public void hideSplashLeavesTheGameView() {
        // The frame is read straight after the call, without idling the looper, so the removal
        // must already have happened during it.
        AppExtension.hideSplash();
        ViewGroup frame = gameFrame();
        assertEquals(1, frame.getChildCount());
        // Only the game view is left, and it is not the splash image.
        assertFalse(frame.getChildAt(0) instanceof ImageView);
    }
}
