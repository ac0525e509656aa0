package com.lantavik.puzzledom.puzzlesallinone.contact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the mail app with a message to the game's contact address.
 */
public class ContactLauncher {

    private static final String ADDRESS = "contact@example.com";

    Activity activity;

    public ContactLauncher(Activity activity) {
        this.activity = activity;
    }

    public void open() {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ADDRESS)));
    }
}
