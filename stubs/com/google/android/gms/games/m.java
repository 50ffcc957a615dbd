// Stand-in for Google Play games services (not the service): the players client.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.c.d;

public class m {
    private final GoogleSignInAccount account;

    m(GoogleSignInAccount account) {
        this.account = account;
    }

    public d<Player> a() {
        return new d<>(new Player(account.getName()), null);
    }
}
