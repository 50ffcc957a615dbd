// Stand-in for Google Play games services (not the service): hands out the clients for an account.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class d {
    public static h a(Activity activity, GoogleSignInAccount account) {
        return new h(account);
    }

    public static m b(Activity activity, GoogleSignInAccount account) {
        return new m(account);
    }
}
