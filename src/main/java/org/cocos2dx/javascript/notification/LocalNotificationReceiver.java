/*
 * A one-shot receiver: when the broadcast it was registered for arrives, it unregisters itself and
 * posts a notification built from the NotificationData given at construction. getIntentFilter
 * builds the filter for a single action to register it with, and createNotificationChannel
 * supplies the channel id the notification builder needs.
 */
package org.cocos2dx.javascript.notification;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class LocalNotificationReceiver extends BroadcastReceiver {
    private NotificationData data;
    private Context context;
    private Activity activity;

    LocalNotificationReceiver(Activity activity, NotificationData data) {
        this.activity = activity;
        // Notifications use the application context, while unregistering goes through activity, so
        // the receiver must be registered on that activity; unregisterReceiver throws otherwise.
        context = activity.getApplicationContext();
        this.data = data;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        sendNotification();
    }


    public IntentFilter getIntentFilter(String action) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        return intentFilter;
    }

    private void sendNotification() {
        // Unregistering first means a later broadcast for the same action no longer reaches this
        // receiver.
        activity.unregisterReceiver(this);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Null below Android O, where channels do not exist.
        String channelId = createNotificationChannel(context, "channel_1");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(getSmallIcon());
        builder.setContentTitle(data.title);
        builder.setSubText(data.subTitle);
        builder.setContentText(data.content);
        // With the fixed id 1, each notification replaces the one shown before it instead of
        // adding another.
        notificationManager.notify(1, builder.build());
    }

    private int getSmallIcon() {
        int smallIconId;
        // Uses the platform default app icon, from drawable on O and later and from mipmap before.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            smallIconId = android.R.drawable.sym_def_app_icon;
        } else {
            smallIconId = android.R.mipmap.sym_def_app_icon;
        }
        return smallIconId;
    }

    public static String createNotificationChannel(Context context, String channelKey)
    {
        String channel;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel mChannel = new NotificationChannel(channelKey, "channelName", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            channel = channelKey;
        }
        else
        {
            channel = null;
        }
        return channel;
    }
}
