// Stand-in for Google sign-in (not the service): options carry nothing here.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions g = new GoogleSignInOptions();

    public static class a_2 {
        public a_2(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions c() {
            return new GoogleSignInOptions();
        }
    }
}
