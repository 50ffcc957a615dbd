/*
 * Schedules local notifications through AppExtension and moves Robolectric's clock forward. It
 * checks that each notification posts only once its own interval has passed, and that a removed
 * one never posts while another still does.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class LocalNotificationTest extends AppTest {
    @Before
    public void fireAlarmsAsTimePasses() {
        // Auto-scheduling makes each alarm that is set fire on the main looper when the clock
        // reaches its trigger time. Without it, alarms are only recorded.
        ShadowAlarmManager.setAutoSchedule(true);
    }

    private List<Notification> postedAfter(long ms) {
        // idleFor moves the clock forward from where earlier calls left it, so successive waits
        // add up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static void assertShows(String title, String text, List<Notification> posted) {
        // Exactly one notification must be showing at each check, so after the second alarm the
        // energy notification is expected to be the only one shown.
        assertEquals(1, posted.size());
        assertEquals(title, posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void eachScheduledNotificationPostsWhenItsTimeComes() {
        // Daily is due at 60 s and energy at 120 s on the elapsed clock.
        AppExtension.sendLocalNotification(60_000, "daily", "Daily gift", "Your gift is ready", "{}");
        AppExtension.sendLocalNotification(120_000, "energy", "Energy full", "Come back and play", "{}");
        // At 59 s nothing is due. One more second reaches 60 s, where daily posts, and 60 s after
        // that, at 120 s, energy posts.
        assertTrue(postedAfter(59_000).isEmpty());
        assertShows("Daily gift", "Your gift is ready", postedAfter(1_000));
        assertShows("Energy full", "Come back and play", postedAfter(60_000));
    }

    @Test
    public void aRemovedNotificationNeverPostsWhileTheOtherStillDoes() {
        AppExtension.sendLocalNotification(60_000, "daily", "Daily gift", "Your gift is ready", "{}");
        AppExtension.sendLocalNotification(120_000, "energy", "Energy full", "Come back and play", "{}");
        // Removing an unknown uid must change nothing and must not throw.
        AppExtension.removeLocalNotification("daily");
        AppExtension.removeLocalNotification("unknown");
        // At 60 s the removed daily notification stays silent, and at 120 s energy still posts.
        assertTrue(postedAfter(60_000).isEmpty());
        assertShows("Energy full", "Come back and play", postedAfter(60_000));
    }
}
