// Stand-in for the ad network SDK (not the ad service): the integration check only logs.
package com.ironsource.mediationsdk.c;

import android.app.Activity;
import android.util.Log;

public class a_2 {
    public static void a(Activity activity) {
        Log.i("IronSource", "integration checked for " + activity.getPackageName());
    }
}
