package com.lantavik.puzzledom.puzzlesallinone.services;

import android.app.Activity;

import com.lantavik.games.save.Lifecycle;
import com.lantavik.games.save.TimeSync;
import com.lantavik.signin.SignInClient;

/**
 * Signs the player in and out of the games service. A sign-in reports to its Lifecycle: start when
 * the player is signed in, resume when the sign-in should be retried.
 */
public class CloudService {
    SignInClient client;
    Lifecycle listener;
    TimeSync sync;

    public CloudService(Activity activity, TimeSync sync) {
        client = new SignInClient(activity);
        this.sync = sync;
    }

    public boolean isSignedIn() {
        return client.isSignedIn();
    }

    public boolean signOut() {
        return client.signOut();
    }

    public void signIn(Lifecycle listener) {
        this.listener = listener;
        // the activity's lifecycle and sign-in results reach it through TimeSync
        sync.setListener(listener);
        client.signIn();
        if (client.isSignedIn())
            listener.start();
        else
            listener.resume();
    }

    public void retrySignIn() {
        client.signIn();
        if (client.isSignedIn())
            listener.start();
    }
}
