// Stand-in for Google sign-in (not the service): a silent sign-in succeeds with the Google account
// that the device holds (AccountManager, type com.google), and fails when it holds none.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import com.google.android.gms.c.d;

public class c {
    private final Activity activity;

    c(Activity activity) {
        this.activity = activity;
    }

    public d<GoogleSignInAccount> a() {
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
        if (accounts.length == 0) {
            return new d<>(null, new IllegalStateException("sign-in required: no Google account on the device"));
        }
        return new d<>(new GoogleSignInAccount(accounts[0].name), null);
    }
}
