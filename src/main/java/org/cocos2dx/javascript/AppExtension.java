/*
 * Static bridge from a Cocos2d-x game to Android device services. init stores the host activity, a
 * vibrator and a notification helper in static fields that most other methods read, so it must run
 * before them. The other methods start intents for links, sharing, store pages and the settings
 * screen, vibrate, forward local notifications to the helper, request storage permission and copy
 * images into the gallery. invokeJS runs script calls on the GL thread. Failures in URL opening,
 * image saving and version lookup are caught and printed or ignored rather than thrown.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Html;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;

import org.cocos2dx.CutOutAdapter;
import org.cocos2dx.javascript.notification.NotificationUtil;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppExtension {
    private static Cocos2dxActivity activity;
    /**
     * Each pattern waits 5 ms and then vibrates for 40 ms, so all three styles currently feel the
     * same.
     */
    private static long[] lightViberator = { 5, 40 };
    private static long[] mediumViberator = { 5, 40 };
    private static long[] heavyViberator = { 5, 40 };
    private static Vibrator viberator;

    private static NotificationUtil notificationUtil;
    static void init(@NonNull Cocos2dxActivity hostActivity) {
        activity = hostActivity;
        AppExtension.viberator = (Vibrator) hostActivity.getSystemService(Service.VIBRATOR_SERVICE);
        notificationUtil = new NotificationUtil(activity);
    }

    /**
     * Style 0 picks the light pattern and 1 the medium one; any other value, negatives included,
     * falls to heavy. A repeat index of -1 plays the pattern once.
     */
    static void Viberate(int style){
        switch (style) {
            case 0:
                viberator.vibrate(lightViberator, -1);
                break;
            case 1:
                viberator.vibrate(mediumViberator, -1);
                break;
            default:
                viberator.vibrate(heavyViberator, -1);
                break;
        }
    }

    static void GotoFacebook(String pageId){
        try{
            activity.startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId)));
        }catch(Exception err){
            activity.startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id="+pageId)));
        }
    }

    static void GotoApp(String appUrl){
        GotoURL(appUrl);
    }

    /**
     * Exceptions such as no app being able to handle the URI are printed and swallowed, so callers
     * get no signal.
     */
    static void GotoURL(String url){
        try{
            activity.startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }catch (Exception err){
            err.printStackTrace();
        }
    }

    /**
     * des and link are inserted into the anchor tag as given and rendered as styled text. The
     * image is exposed through the "<package>.fileprovider" authority, which must be declared as a
     * FileProvider or getUriForFile throws. The read-URI flag lets the receiving app open the
     * image.
     */
    static void Share(String des, String imagePath, String link){
        final Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<a href='"+link+"'>"+des+"</a>"));
        File file = new File(imagePath);
        Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName()+".fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    static void RequestReview(String appId){
        String reviewUrl = "https://play.google.com/store/apps/details?id="+appId;
        AppExtension.GotoURL(reviewUrl);
    }

    static void requestAuthorizeNotification(){
        // This cannot enable notifications itself. When they are off it only opens the app's
        // system settings page, and it returns without reporting what the user chose.
        boolean isNotificationEnabled = NotificationManagerCompat.from(activity.getBaseContext()).areNotificationsEnabled();
        if(!isNotificationEnabled){
            // navigate
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getApplication().getPackageName(), null));
            activity.startActivity(intent);
        }
    }

    static void sendLocalNotification(int intervalMs, String uid, String title, String message, String data){
        notificationUtil.sendLocalNotification(intervalMs, uid, title, message, data);
    }

    static void removeLocalNotification(String uid){
        notificationUtil.removeLocalNotification(uid);
    }

    static boolean hasNotch(){
        return CutOutAdapter.hasNotch();
    }

    static void requestMediaAuthorize(){
        // Uses request code 0. The user's answer goes to the activity's permission callback, not
        // back to this method.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request directly the missing permissions
            ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    static boolean saveImage(String imagePath){
        try {
            // insertImage copies the file into MediaStore under a name built from the current
            // milliseconds, then a scan broadcast follows. The method returns true once that
            // broadcast is sent and false only when the source file is not found.
            String savedUrl = MediaStore.Images.Media.insertImage(activity.getBaseContext().getContentResolver(), imagePath, "MergeTown"+System.currentTimeMillis()+".png", null);
            // update gallery
            activity.getBaseContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savedUrl)));
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    static void hideSplash(){
        ((AppActivity)activity).hideSplash();
    }

    public static void invokeJS(String functionName, String data) {
        // data is inserted as raw script text, so strings must arrive already quoted: "onAd" with
        // "'done'" yields onAd('done');
        final String script = String.format("%s(%s);", functionName, data);
        // Queues the call so it is evaluated on the GL thread where the script engine runs, not on
        // the caller's thread.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    static String getAppVersion(){
        // Returns versionCode as a decimal string. Any failure in the package lookup leaves it as
        // "0".
        int versionCode = 0;
        try{
            PackageInfo packageInfo = Cocos2dxActivity.getContext().getPackageManager().getPackageInfo(Cocos2dxHelper.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        }catch (Exception err){
        }
        return versionCode+"";
    }
}
