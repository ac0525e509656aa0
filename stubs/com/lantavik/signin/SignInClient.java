// Stands in for the games service sign-in client: signs a local player in and out, remembered in SharedPreferences.
package com.lantavik.signin;

import android.content.Context;
import android.content.SharedPreferences;

public class SignInClient {
    private final SharedPreferences prefs;

    public SignInClient(Context context) {
        prefs = context.getSharedPreferences("signin", Context.MODE_PRIVATE);
    }

    public boolean isSignedIn() {
        return prefs.getBoolean("signed_in", false);
    }

    public void signIn() {
        prefs.edit().putBoolean("signed_in", true).commit();
    }

    public boolean signOut() {
        return prefs.edit().putBoolean("signed_in", false).commit();
    }
}
