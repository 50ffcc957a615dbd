// Stand-in for Google sign-in (not the service): a silent sign-in succeeds with the Google account
// that the device holds (AccountManager, type com.google), and fails when it holds none.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
        if (accounts.length == 0) {
            return Tasks.forException(new IllegalStateException("sign-in required: no Google account on the device"));
        }
        return Tasks.forResult(new GoogleSignInAccount(accounts[0].name));
    }
}
