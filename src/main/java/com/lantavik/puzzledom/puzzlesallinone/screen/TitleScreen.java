/*
 * Builds the title screen on the shared stage: a stack of buttons, one per game type that has
 * level counts, with a settings button below them. Showing the screen logs it and fetches the
 * current time to decide on the daily reward. The reward popup is built only if the time arrives
 * while this screen is still current. The settings popup can open a reset confirmation and start
 * cloud saves through game.saveManager.
 */
package com.lantavik.puzzledom.puzzlesallinone.screen;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.j;
import com.lantavik.games.sync.TimeCallback;
import com.lantavik.puzzledom.puzzlesallinone.PuzzleGame;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.popup.DailyRewardPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.ResetProgressDialog;
import com.lantavik.puzzledom.puzzlesallinone.popup.SettingsPopup;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;

import java.util.TimeZone;

/**
 * The first screen: one button per puzzle, leading to its level select, and the settings.
 */
public class TitleScreen extends BaseScreen {

    /**
     * Milliseconds in a day, used to turn a timestamp into a day number and back.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    SettingsPopup settingsPopup;
    ResetProgressDialog resetDialog;
    DailyRewardPopup dailyRewardPopup;

    public TitleScreen(final PuzzleGame game) {
        super(game);
        game.stage.f();

        h title = new h(game.strings.get("titlescreen.title"), game.assets.skin, "label_title");
        title.a(0, hudHeight * 0.75f, hudWidth, 100);
        title.d(1);
        game.stage.b(title);

        // Buttons start at 55% of hudHeight and step 130 down. Skipped types take no slot, so the
        // settings button sits right below the last one shown. With three types shown and
        // hudHeight 1280, settings lands at 704 - 390 = 314.
        float y = hudHeight * 0.55f;
        for (final Palette.GameType type : Palette.types) {
            if (!Palette.levelCounts.containsKey(type.name()))
                continue;
            o button = new o(game.strings.get("game." + type.name()), game.assets.skin, "button_popup_ok_light");
            button.a(160, y, 400, 100);
            button.a(game.buttonClickListener);
            button.a(new com.badlogic.gdx.f.a.c.e() {
                @Override
                public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                    // Every game opens at easy, and the level select cycles the difficulties from
                    // there.
                    game.setScreen(new LevelSelectScreen(game, type, Palette.Difficulty.easy.name(), false));
                }
            });
            game.stage.b(button);
            y -= 130;
        }

        o settingsButton = new o(game.strings.get("titlescreen.settings"), game.assets.skin, "button_popup_cancel_light");
        settingsButton.a(160, y, 400, 100);
        settingsButton.a(game.buttonClickListener);
        settingsButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                showSettings();
            }
        });
        game.stage.b(settingsButton);
    }

    @Override
    public void show() {
        super.show();
        game.tracker.logTitleScreen();
        checkDailyReward();
    }

    private void showSettings() {
        game.tracker.logSettingsScreen();
        // The popup is kept in a field so that its onClose callback can hide that same instance.
        settingsPopup = new SettingsPopup(game.assets.skin, game.strings, game.player, game.sound, game.cloud, game.tracker, game.cloudSync, game.contacts, game.consent,
                game.adBannerHeight, 100, bottomSafeSpace, game.buttonClickListener, game.buttonClickListener, new SettingsPopup.SettingsCallback() {
            @Override
            public void onClose() {
                game.popups.hide(settingsPopup, 4);
            }

            @Override
            public void onReset() {
                // A new dialog is made on each reset request and kept in resetDialog, so its
                // listener hides that instance.
                resetDialog = new ResetProgressDialog(game.assets.skin, Theme.light, game.strings, game.buttonClickListener, game.buttonClickListener, new ResetProgressDialog.ResetProgressListener() {
                    @Override
                    public void onYes() {
                        // resetProgress clears the levels and counters, raises reset_token and
                        // saves, all before the dialog is hidden.
                        game.saveManager.resetProgress();
                        game.popups.hide(resetDialog, 4);
                    }

                    @Override
                    public void onNo() {
                        game.popups.hide(resetDialog, 4);
                    }
                });
                game.popups.show(resetDialog, 3);
            }

            @Override
            public void onCloud() {
                // Passes true, so the sync shows its progress and result.
                game.saveManager.save(true);
            }
        });
        // The toggles are read from the current state each time the popup opens, before it is
        // shown.
        settingsPopup.setToggles(game.player.isSoundOn(), game.player.isLoggedIn(), game.cloud.isSignedIn(), game.consent.getConsentStatus());
        game.popups.show(settingsPopup, 3);
    }

    // Offered once a day: the days run on from the last claim, and a missed day starts them again
    private void checkDailyReward() {
        game.gameSync.fetchTime(new TimeCallback() {
            @Override
            public void onTime(long time) {
                // Adds the local zone offset before dividing, so the day number changes at local
                // midnight. With a +2h offset, 23:00 UTC already counts as the next day.
                final long today = (time + TimeZone.getDefault().getOffset(time)) / DAY;
                long rewardDay = game.player.prefs.getLong("reward_day", 0);
                // Nothing is offered if today's reward or a later one was already claimed, or if
                // the player left this screen before the time came back.
                if (today <= rewardDay || game.getScreen() != TitleScreen.this)
                    return;
                // A claim on the day right after the last one continues the streak, and any gap
                // restarts it. With reward_day 100 and consecutive_days 3, today 101 gives 4 and
                // today 103 gives 1.
                final long days = today == rewardDay + 1 ? game.player.prefs.getLong("consecutive_days", 0) + 1 : 1;
                dailyRewardPopup = new DailyRewardPopup(game.assets.skin, game.strings, game.buttonClickListener, new DailyRewardPopup.DailyRewardListener() {
                    // Each daily hint is the day's stamp in the daily hints array
                    @Override
                    public void onClaim(int currentDay, long claimTime, int claimType) {
                        // Checked again at claim time, so a second claim for the same day adds
                        // nothing.
                        if (game.player.prefs.getLong("reward_day", 0) >= today)
                            return;
                        j json = new j();
                        String saved = game.player.prefs.getString("daily_hints_array", "");
                        LongArray dailyHints = saved.isEmpty() ? new LongArray() : json.a(LongArray.class, saved);
                        for (int i = 0; i < claimType; i++)
                            dailyHints.add(today * DAY);
                        game.player.prefs.putString("daily_hints_array", json.a(dailyHints));
                        game.player.prefs.putLong("reward_day", today);
                        game.player.prefs.putLong("consecutive_days", days);
                        game.popups.hide(dailyRewardPopup, 4);
                        // Saves after all three prefs are written, so the sync sends the new
                        // array, reward_day and consecutive_days.
                        game.saveManager.save(false);
                    }
                });
                // The streak's place in a seven-day cycle: days 1 to 7 give 0 to 6, and day 8
                // gives 0 again.
                dailyRewardPopup.refresh(time, (int) ((days - 1) % 7));
                game.popups.show(dailyRewardPopup, 3);
            }

            @Override
            public void onFailure() {
                // When fetching fails, the device clock stands in, so the reward check still runs.
                onTime(System.currentTimeMillis());
            }
        });
    }
}
