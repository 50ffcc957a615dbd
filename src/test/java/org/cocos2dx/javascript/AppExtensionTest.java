/*
 * Checks each AppExtension call the scripts make against what Android records: the activity a call
 * starts, the vibration pattern, a permission request, a saved image and the cutout check. Calls
 * that open a page are read back from the next started intent. Robolectric's checkActivities(true)
 * makes a start with no matching activity throw, which is how the fallback and failure paths are
 * reached.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.DisplayCutout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVibrator;

public class AppExtensionTest extends AppTest {
    private Uri nextOpened() {
        // getNextStartedActivity takes the intent off the recorded queue, so each call reads the
        // next page opened. With nothing started it gives null and the assertion below throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    @Test
    public void vibratePlaysTheStylesPatternOnce() {
        // Style 2 is expected to play the pattern 5, 40, and repeat -1 means Vibrator plays it
        // once without looping.
        AppExtension.Viberate(2);
        ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        assertArrayEquals(new long[] {5, 40}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
    }

    @Test
    public void facebookOpensTheAppPageElseTheWebPage() {
        AppExtension.GotoFacebook("42");
        assertEquals("fb://page/42", nextOpened().toString());

        // Now only a browser takes the web page, and no app takes fb://.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=42")), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        AppExtension.GotoFacebook("42");
        assertEquals("https://www.facebook.com/profile.php?id=42", nextOpened().toString());
    }

    @Test
    public void linksAndReviewOpenTheirPageAndAFailureIsOnlyLogged() {
        AppExtension.GotoApp("https://example.org/game");
        assertEquals("https://example.org/game", nextOpened().toString());
        // A review opens the Play Store details page for the package id that is passed in.
        AppExtension.RequestReview("org.example.game");
        assertEquals("https://play.google.com/store/apps/details?id=org.example.game", nextOpened().toString());

        // With checks on, nothing resolves the made-up scheme. The call must neither record a
        // start nor let the exception out, or the test would fail.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppExtension.GotoURL("nothing://opens-this");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareOffersTheLinkTextAndTheImageThroughTheFileProvider() throws Exception {
        // An empty file is enough, since only the shared URI is checked, not the image bytes.
        File image = new File(activity.getFilesDir(), "shot.png");
        new FileOutputStream(image).close();
        AppExtension.Share("Play with me", image.getPath(), "https://example.org/game");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the text and stream are read
        // from that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Play with me", share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // A content URI under the file provider's authority, with no raw file path, is what lets
        // other apps read the file.
        assertEquals("content://org.cocos2dx.javascript.fileprovider/files/shot.png", uri.toString());
    }

    @Test
    public void notificationSettingsOpenOnlyWhileNotificationsAreOff() {
        // Notifications are enabled by default under Robolectric, so no settings page opens.
        AppExtension.requestAuthorizeNotification();
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        AppExtension.requestAuthorizeNotification();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opens for this app's own package, named in a package: URI.
        assertEquals("package:org.cocos2dx.javascript", settings.getData().toString());
    }

    @Test
    public void storagePermissionIsAskedOnlyWhileNotGranted() {
        // While the permission is granted, no request is made at all.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppExtension.requestMediaAuthorize();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppExtension.requestMediaAuthorize();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Once denied, exactly this one permission is requested, with request code 0.
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveImageAddsAnImageToTheGalleryAndFailsOnAMissingFile() throws Exception {
        File image = new File(activity.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 4 by 4 image is enough for the saved file to be a real picture.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(AppExtension.saveImage(image.getPath()));
        // A path with no file behind it makes saveImage return false instead of throwing.
        assertFalse(AppExtension.saveImage(new File(activity.getFilesDir(), "missing.png").getPath()));
    }

    @Test
    public void notchIsSeenOnlyWhereTheScreenHasACutout() {
        // The default display has no cutout. Giving it an 80-pixel top inset is what makes
        // hasNotch turn true.
        assertFalse(AppExtension.hasNotch());
        shadowOf(activity.getWindowManager().getDefaultDisplay())
                .setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, null, null, null));
        assertTrue(AppExtension.hasNotch());
    }
}
