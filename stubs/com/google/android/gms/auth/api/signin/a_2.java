// Stand-in for Google sign-in (not the service): hands out the sign-in client.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public class a_2 {
    public static c a(Activity activity, GoogleSignInOptions options) {
        return new c(activity);
    }
}
