/*
 * The Android activity that builds the game with its platform services and passes lifecycle events
 * on to the time sync. onCreate gives TimeSync a SaveMerger before calling the sync's own
 * onCreate. The same sync object then reaches the game twice: as its GameSync, and inside
 * CloudService. Start, stop and activity results are forwarded to the sync after the base class
 * has handled them.
 */
package com.lantavik.puzzledom.puzzlesallinone.android;

import android.content.Intent;
import android.os.Bundle;

import com.lantavik.bridge.ActivityBridge;
import com.lantavik.games.save.SaveMerger;
import com.lantavik.games.save.TimeSync;
import com.lantavik.iap.StoreBillingService;
import com.lantavik.puzzledom.puzzlesallinone.PuzzleGame;
import com.lantavik.puzzledom.puzzlesallinone.analytics.ScreenTracker;
import com.lantavik.puzzledom.puzzlesallinone.contact.ContactLauncher;
import com.lantavik.puzzledom.puzzlesallinone.services.CloudService;
import com.lantavik.puzzledom.puzzlesallinone.share.ShareService;

/**
 * Starts the game with its Android services: billing, analytics, cloud save and time sync,
 * sharing and contact.
 */
public class AndroidLauncher extends com.badlogic.gdx.backends.android.a {

    /**
     * Set in onCreate and returned by getGame; it is null before onCreate.
     */
    private PuzzleGame game;

    private TimeSync sync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sync = new TimeSync(this);
        sync.setMerger(new SaveMerger());
        sync.onCreate(savedInstanceState);
        // Every service is created here with this activity, so the game holds platform objects
        // tied to this activity instance.
        game = new PuzzleGame(new StoreBillingService(), new ScreenTracker(new ActivityBridge(this)), sync, new ShareService(this), new ContactLauncher(this), new CloudService(this, sync));
        initialize(game);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sync.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sync.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sync.onActivityResult(requestCode, resultCode, data);
    }

    public PuzzleGame getGame() {
        return game;
    }
}
