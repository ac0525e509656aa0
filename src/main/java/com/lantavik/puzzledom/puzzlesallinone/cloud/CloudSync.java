package com.lantavik.puzzledom.puzzlesallinone.cloud;

import com.lantavik.games.sync.SyncCallback;
import com.lantavik.puzzledom.puzzlesallinone.PuzzleGame;
import com.lantavik.puzzledom.puzzlesallinone.popup.CloudMessage1Popup;
import com.lantavik.puzzledom.puzzlesallinone.popup.CloudMessage2Popup;
import com.lantavik.puzzledom.puzzlesallinone.popup.CloudMessage3Popup;
import org.json.simple.JSONObject;

/**
 * Syncs the save with the cloud through GameSync while the player is signed in, and applies the
 * merged save. A sync asked for with messages shows the wait message and the progress dialog while
 * it runs, then, when the save was merged, message 2 (saved) or, when the merge brought progress
 * from the cloud, message 3 (restored).
 */
public class CloudSync {
    PuzzleGame game;
    boolean enabled;
    CloudMessage1Popup waitPopup;
    CloudMessage2Popup savedPopup;
    CloudMessage3Popup restoredPopup;

    public CloudSync(final PuzzleGame game) {
        this.game = game;
        enabled = game.cloud.isSignedIn();
        waitPopup = new CloudMessage1Popup(game.assets.skin, game.strings);
        savedPopup = new CloudMessage2Popup(game.assets.skin, game.strings, game.buttonClickListener, new CloudMessage2Popup.ConfirmListener() {
            @Override
            public void onConfirm() {
                game.popups.hide(savedPopup, 4);
            }
        });
        restoredPopup = new CloudMessage3Popup(game.assets.skin, game.strings, game.buttonClickListener, new CloudMessage3Popup.ConfirmListener() {
            @Override
            public void onConfirm() {
                game.popups.hide(restoredPopup, 4);
            }
        });
    }

    // Switching on syncs at once, with the messages
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled)
            game.saveManager.save(true);
    }

    // Runs on the render thread; nothing happens while off, signed out or another sync runs
    public void sync(final JSONObject data, final boolean messages) {
        com.badlogic.gdx.h.a.a(new Runnable() {
            @Override
            public void run() {
                if (!enabled || !game.cloud.isSignedIn() || game.gameSync.isRunning())
                    return;
                if (messages) {
                    game.popups.show(waitPopup, 3);
                    game.gameSync.showProgress();
                }
                game.gameSync.syncData(data, new SyncCallback() {
                    boolean merged, restored;

                    @Override
                    public void onSuccess(JSONObject syncResult) {
                        merged = true;
                        restored = game.saveManager.apply(data, syncResult);
                    }

                    // A sync that merged nothing has been reported by the merger
                    @Override
                    public void onComplete() {
                        if (!messages)
                            return;
                        game.gameSync.hideProgress();
                        game.popups.hide(waitPopup, 4);
                        if (merged)
                            game.popups.show(restored ? restoredPopup : savedPopup, 3);
                    }
                });
            }
        });
    }
}
