package org.cocos2dx;

import android.app.Activity;
import android.os.Build;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CutOutAdapter {
    /**
     * True only when the running activity's display has a cutout; Android reports cutouts from
     * API 29 (Q) on, so earlier levels give false.
     */
    public static boolean hasNotch() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        return activity.getWindowManager().getDefaultDisplay().getCutout() != null;
    }
}
