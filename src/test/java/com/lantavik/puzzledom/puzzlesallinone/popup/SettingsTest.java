/*
 * Drives the title screen's settings by taps and checks the effects: started intents, click
 * sounds, consent status, the cloud sign-in sync and the reset of progress. Host.launch holds
 * background tasks, so the sync's wait message and progress dialog can be checked before
 * finishBackground runs it. Relaunching checks what the preferences and the cloud file kept.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.lantavik.puzzledom.puzzlesallinone.GameDriver;
import com.lantavik.puzzledom.puzzlesallinone.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Settings from the title screen: the toggles and what they keep, contact and rate, sign-in's cloud sync, reset. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void togglesPersistAfterRelaunch() {
        GameDriver d = Host.launch();
        // The daily reward popup shows on launch and is claimed first, so it doesn't cover the
        // title buttons.
        d.tapText("Claim").run(1);
        d.tapText("Settings").run(1);
        d.tapText("Sound: on");
        int clicks = d.game.assets.sfxClick.getPlayCount();
        d.tapText("Contact us");
        // Sound was just toggled off, so this tap adds no click play.
        assertEquals(clicks, d.game.assets.sfxClick.getPlayCount());
        // getNextStartedActivity returns the oldest intent not yet taken, so each link tap is
        // checked against its own intent.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(d.activity).getNextStartedActivity().getAction());
        d.tapText("Rate the game");
        assertEquals("market", shadowOf(d.activity).getNextStartedActivity().getData().getScheme());
        assertTrue(d.game.player.hasRated());
        d.tapText("Privacy policy");
        assertEquals("https://privacy.example/", shadowOf(d.activity).getNextStartedActivity().getDataString());

        // Signing in syncs the save at once: the wait message and the progress dialog, then "saved"
        d.tapText("Sign in").run(0.5);
        // The sync task is still held, so the dialog and the running state can be observed here.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(d.screen(), d.screen().contains("Syncing your progress") && progress.isShowing() && d.game.gameSync.isRunning());
        Host.finishBackground();
        d.run(1);
        // Once the held sync has run, the dialog, the running flag and the wait message must all
        // be gone.
        assertFalse(progress.isShowing() || d.game.gameSync.isRunning() || d.screen().contains("Syncing"));
        assertTrue(d.screen(), d.screen().contains("Your progress has been saved to the cloud."));
        d.tapText("OK").run(1);
        assertFalse(d.screen().contains("saved to the cloud"));

        d = Host.relaunch(d);
        d.game.consent.setConsentStatus(2); // personalised ads accepted meanwhile: their row shows
        d.tapText("Settings").run(1);
        String screen = d.screen();
        // Both the sound toggle and the sign-in were kept across the relaunch.
        assertTrue(screen, screen.contains("\"Sound: off\"") && screen.contains("\"Signed in\""));
        assertTrue(d.game.cloud.isSignedIn() && d.game.player.isLoggedIn());
        clicks = d.game.assets.sfxClick.getPlayCount();
        d.tapText("Personalized ads: on");
        // Sound stays off after the relaunch, so the consent toggle plays no click either.
        assertEquals(clicks, d.game.assets.sfxClick.getPlayCount());
        assertTrue(d.screen().contains("\"Personalized ads: off\""));
        // Toggling the row moves the consent status from 2 to 3.
        assertEquals(3, d.game.consent.getConsentStatus());
        // Tapping the signed-in row signs out of the cloud and the player alike.
        d.tapText("Signed in");
        assertTrue(d.screen().contains("\"Sign in\""));
        assertFalse(d.game.cloud.isSignedIn() || d.game.player.isLoggedIn());
    }

    @Test
    public void resetClearsProgressAndTheCloudKeepsItCleared() throws Exception {
        GameDriver d = Host.launch();
        d.tapText("Claim").run(1);
        d.game.player.awardExp("boxes", "easy", 1, 30); // a level played
        // Signing in runs a sync that writes cloud_save.json in the activity's files directory
        // once the held task finishes.
        d.tapText("Settings").run(1).tapText("Sign in").run(0.5);
        Host.finishBackground();
        d.run(1).tapText("OK").run(1);
        File cloud = new File(d.activity.getFilesDir(), "cloud_save.json");
        // The cloud copy holds the code that the awarded level produced.
        assertTrue(new String(Files.readAllBytes(cloud.toPath())).contains("\"easy\":\"100\""));

        d.tapText("Reset progress").run(1);
        assertTrue(d.screen(), d.screen().contains("All your progress will be lost"));
        d.tapText("Cancel").run(1);
        assertFalse(d.screen().contains("All your progress will be lost"));
        // Cancelling the confirmation leaves the level code untouched.
        assertEquals("100", d.game.player.getLevelCode("boxes", "easy"));

        // The reset token must be a time no earlier than this moment.
        long before = System.currentTimeMillis();
        d.tapText("Reset progress").run(1).tapText("Reset").run(1);
        // Runs the sync that the reset started, so the cloud file is written again.
        Host.finishBackground();
        d.run(1);
        assertFalse(d.screen().contains("All your progress will be lost"));
        assertEquals("000", d.game.player.getLevelCode("boxes", "easy"));
        assertEquals(1, d.game.player.playerLevel);
        long token = d.game.player.prefs.getLong("reset_token", 0);
        assertTrue(token >= before);
        // The raised token made the merge take the cleared progress over the cloud's
        String stored = new String(Files.readAllBytes(cloud.toPath()));
        assertTrue(stored, stored.contains("\"easy\":\"000\"") && stored.contains("\"reset_token\":" + token));

        // After the relaunch, the cleared code and the same token come back from storage.
        d = Host.relaunch(d);
        assertEquals("000", d.game.player.getLevelCode("boxes", "easy"));
        assertEquals(token, d.game.player.prefs.getLong("reset_token", 0));
    }
}
