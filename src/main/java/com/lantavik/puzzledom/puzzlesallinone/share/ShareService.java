/*
 * Opens the share chooser for plain text: send puts the message in an ACTION_SEND intent of type
 * text/plain and has the activity given at construction start the chooser under the given title.
 */
package com.lantavik.puzzledom.puzzlesallinone.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a text through the apps the user picks.
 */
public class ShareService {

    Activity activity;

    public ShareService(Activity activity) {
        this.activity = activity;
    }

    public void send(String message, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
