// Stand-in for Google sign-in (not the service): the signed-in account, named as the device's account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String name;

    public GoogleSignInAccount(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
