// Stand-in for the ad network SDK (not the ad service): the integration check only logs.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IronSource", "integration checked for " + activity.getPackageName());
    }
}
