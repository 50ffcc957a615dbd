package org.cocos2dx.javascript.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Schedules local notifications: each uid gets a receiver for its own action, and an alarm sends
 * that action's broadcast once its interval has passed.
 */
public class NotificationUtil {
    private final Cocos2dxActivity activity;
    private final AlarmManager alarmManager;
    private final Map<String, LocalNotificationReceiver> receivers = new HashMap<>();

    public NotificationUtil(Cocos2dxActivity activity) {
        this.activity = activity;
        alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * data is not shown; a uid that is already scheduled is replaced.
     */
    public void sendLocalNotification(int intervalMs, String uid, String title, String message, String data) {
        removeLocalNotification(uid);
        LocalNotificationReceiver receiver = new LocalNotificationReceiver(activity, new NotificationData(title, null, message));
        IntentFilter filter = receiver.getIntentFilter(action(uid));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        receivers.put(uid, receiver);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + intervalMs, pendingIntent(uid));
    }

    /**
     * An unknown uid, or one whose notification has already posted, changes nothing.
     */
    public void removeLocalNotification(String uid) {
        LocalNotificationReceiver receiver = receivers.remove(uid);
        if (receiver == null) {
            return;
        }
        alarmManager.cancel(pendingIntent(uid));
        try {
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException posted) {
            // The receiver unregistered itself when it posted.
        }
    }

    private String action(String uid) {
        return activity.getPackageName() + ".notification." + uid;
    }

    private PendingIntent pendingIntent(String uid) {
        Intent intent = new Intent(action(uid)).setPackage(activity.getPackageName());
        return PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
