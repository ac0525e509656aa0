/*
 * Builds a settings panel in which each row is a button holding an icon and a label, and wires
 * each click to preferences, sound, cloud sign-in, ad consent, store or contact pages, or the
 * owner's SettingsCallback. The constructor loads every text, region and style first, then builds
 * the buttons, attaches handlers, fills a table of rows and stacks the title, a pane wrapping that
 * table, and the close button between gaps. The on and off texts, drawables and label styles
 * loaded there are shared state that setToggles and the update methods swap in, so a row changes
 * between on and off without being rebuilt. Toggle rows start with their on look, so the owner is
 * expected to call setToggles to match real state; after that, the click handlers keep the sound,
 * login and ads rows in step themselves.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.lantavik.common.ui.ButtonActor;
import com.lantavik.common.ui.CloseButton;
import com.lantavik.games.save.Lifecycle;
import com.lantavik.puzzledom.puzzlesallinone.ads.AdsMode;
import com.lantavik.puzzledom.puzzlesallinone.analytics.ScreenTracker;
import com.lantavik.puzzledom.puzzlesallinone.audio.SoundSettings;
import com.lantavik.puzzledom.puzzlesallinone.cloud.CloudSync;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.contact.ContactLauncher;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.screen.BaseScreen;
import com.lantavik.puzzledom.puzzlesallinone.services.CloudService;
import com.lantavik.puzzledom.puzzlesallinone.prefs.SettingsPrefs;

public class SettingsPopup extends com.badlogic.gdx.f.a.b.n {
    /**
     * Hooks for the owner: the close button calls onClose, the reset button onReset and the cloud
     * button onCloud. The popup does no closing, resetting or cloud work itself for these three.
     */
    public interface SettingsCallback { void onClose(); void onReset(); void onCloud(); }

    /**
     * Derived in the constructor from scale, which is fixed at 1, so sectionGap is 50, buttonGap
     * is 12 and every scaled size equals its base number, for example 600 by 105 for each button.
     */
    float sectionGap, buttonGap, scale;
    /**
     * Looked up once from the TextBundle so that the toggle methods can swap label text on every
     * state change without another lookup.
     */
    String soundOnText, soundOffText, loggedOnText, loggedOffText, cloudLoggedOnText, cloudLoggedOffText, adsOnText, adsOffText;
    /**
     * Only the sound row changes its icon image between states; the login, ads and cloud rows keep
     * one image and change only its color.
     */
    com.badlogic.gdx.f.a.c.g soundOnRegion, soundOffRegion;
    /**
     * Button looks and label styles shared by the sound, login, ads and cloud rows, and swapped in
     * by setToggles and the update methods.
     */
    ButtonActor.ButtonImage buttonOnDrawable, buttonOffDrawable;
    com.badlogic.gdx.f.a.b.h.a_2 onLabelStyle, offLabelStyle;

    /**
     * Kept as fields rather than locals so that the toggle methods can restyle the buttons, icons
     * and labels after construction.
     */
    ButtonActor soundButton, contactButton, privacyButton, restoreButton, resetButton, loginButton, cloudButton, rateButton, adsButton;
    com.badlogic.gdx.f.a.b.e soundIcon, contactIcon, privacyIcon, restoreIcon, resetIcon, loginIcon, cloudIcon, rateIcon, adsIcon;
    com.badlogic.gdx.f.a.b.h soundLabel, contactLabel, privacyLabel, restoreLabel, resetLabel, loginLabel, cloudLabel, rateLabel, adsLabel;

    /**
     * popHeight is used only for the title row, and adHeight only in the bottom spacing, where it
     * is multiplied by scale and added to listTabHeight. The callback receives the close, reset
     * and cloud clicks.
     */
    public SettingsPopup(com.badlogic.gdx.f.a.b.m ui, TextBundle text, final SettingsPrefs settings, final SoundSettings sound, final CloudService cloud, final ScreenTracker tracker, final CloudSync cloudSync, final ContactLauncher contacts, final AdsMode ads, float adHeight, float popHeight, float listTabHeight, com.badlogic.gdx.f.a.c.e imgPanelListener, com.badlogic.gdx.f.a.c.e exitImgListener, final SettingsCallback callback) {
        a(ui);
        a(ui.f("expbar"));
        a(Palette.popupBackground);
        // scale has to be set before the gaps and sizes below, since each of them is multiplied by
        // it.
        this.scale = 1f;
        c(720, BaseScreen.default_height);
        a(com.badlogic.gdx.f.a.i.enabled);
        this.sectionGap = 50f * this.scale;
        this.buttonGap = 12f * this.scale;
        // Each toggle row keeps one text for each state; the labels created below start with the
        // on text.
        this.soundOnText = text.get("settingspopup.soundon");
        this.soundOffText = text.get("settingspopup.soundoff");
        this.loggedOnText = text.get("settingspopup.loggedon");
        this.loggedOffText = text.get("settingspopup.loggedoff");
        this.cloudLoggedOnText = text.get("settingspopup.cloudloggedon");
        this.cloudLoggedOffText = text.get("settingspopup.cloudloggedoff");
        this.adsOnText = text.get("settingspopup.personalizedadson");
        this.adsOffText = text.get("settingspopup.personalizedadsoff");
        this.soundOnRegion = ui.f("settingsSoundOn");
        this.soundOffRegion = ui.f("settingsSoundOff");
        this.buttonOnDrawable = ui.a("button_settings_on", ButtonActor.ButtonImage.class);
        this.buttonOffDrawable = ui.a("button_settings_off", ButtonActor.ButtonImage.class);
        this.onLabelStyle = ui.a("label_settings_on", com.badlogic.gdx.f.a.b.h.a_2.class);
        this.offLabelStyle = ui.a("label_settings_off", com.badlogic.gdx.f.a.b.h.a_2.class);
        com.badlogic.gdx.f.a.b.h titleLabel = new com.badlogic.gdx.f.a.b.h(text.get("settingspopup.title"), ui, "label_settings_title");
        CloseButton closeButton = new CloseButton(ui, "button_close");
        closeButton.c(112f * this.scale, 117f * this.scale);
        // The popup does not hide itself on this click; it only reports onClose, and closing is
        // left to the owner.
        closeButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                callback.onClose();
            }
        });
        // exitImgListener is added to the close button and imgPanelListener to every settings
        // button, alongside each button's own click handler.
        closeButton.a(exitImgListener);
        // Sound, login, cloud and ads start with the on button style, contact, privacy, restore
        // and rate use the plain style, and reset has its own.
        this.soundButton = new ButtonActor(ui, "button_settings_on");
        this.contactButton = new ButtonActor(ui, "button_settings");
        this.privacyButton = new ButtonActor(ui, "button_settings");
        this.restoreButton = new ButtonActor(ui, "button_settings");
        this.resetButton = new ButtonActor(ui, "button_settings_reset");
        this.loginButton = new ButtonActor(ui, "button_settings_on");
        this.cloudButton = new ButtonActor(ui, "button_settings_on");
        this.rateButton = new ButtonActor(ui, "button_settings");
        this.adsButton = new ButtonActor(ui, "button_settings_on");
        this.soundButton.a(imgPanelListener);
        this.contactButton.a(imgPanelListener);
        this.privacyButton.a(imgPanelListener);
        this.restoreButton.a(imgPanelListener);
        this.resetButton.a(imgPanelListener);
        this.loginButton.a(imgPanelListener);
        this.cloudButton.a(imgPanelListener);
        this.rateButton.a(imgPanelListener);
        this.adsButton.a(imgPanelListener);
        this.soundButton.c(600f * this.scale, 105f * this.scale);
        this.contactButton.c(600f * this.scale, 105f * this.scale);
        this.privacyButton.c(600f * this.scale, 105f * this.scale);
        this.restoreButton.c(600f * this.scale, 105f * this.scale);
        this.resetButton.c(600f * this.scale, 105f * this.scale);
        this.loginButton.c(600f * this.scale, 105f * this.scale);
        this.cloudButton.c(600f * this.scale, 105f * this.scale);
        this.rateButton.c(600f * this.scale, 105f * this.scale);
        this.adsButton.c(600f * this.scale, 105f * this.scale);
        // The sound icon starts with the on region, to match the on text its label is created with
        // further down.
        this.soundIcon = new com.badlogic.gdx.f.a.b.e(this.soundOnRegion);
        this.contactIcon = new com.badlogic.gdx.f.a.b.e(ui.f("settingsContact"));
        this.privacyIcon = new com.badlogic.gdx.f.a.b.e(ui.f("settingsPrivacyPolicy"));
        this.restoreIcon = new com.badlogic.gdx.f.a.b.e(ui.f("settingsRestore"));
        this.resetIcon = new com.badlogic.gdx.f.a.b.e(ui.f("settingsReset"));
        this.loginIcon = new com.badlogic.gdx.f.a.b.e(ui.f("settingsServices"));
        this.cloudIcon = new com.badlogic.gdx.f.a.b.e(ui.f("settingsCloud"));
        this.rateIcon = new com.badlogic.gdx.f.a.b.e(ui.f("settingsRate"));
        this.adsIcon = new com.badlogic.gdx.f.a.b.e(ui.f("settingsPersonalizedAds"));
        this.soundIcon.c(64f * this.scale, 46f * this.scale);
        this.contactIcon.c(57f * this.scale, 46f * this.scale);
        this.privacyIcon.c(45f * this.scale, 50f * this.scale);
        this.restoreIcon.c(65f * this.scale, 50f * this.scale);
        this.resetIcon.c(54f * this.scale, 56f * this.scale);
        this.loginIcon.c(64f * this.scale, 48f * this.scale);
        this.cloudIcon.c(57f * this.scale, 40f * this.scale);
        this.rateIcon.c(57f * this.scale, 50f * this.scale);
        this.adsIcon.c(60f * this.scale, 60f * this.scale);
        // Only the icons of rows that never toggle get the fixed icon color here; the toggle icons
        // are colored only by setToggles and the update methods.
        this.contactIcon.a(Palette.iconColor);
        this.privacyIcon.a(Palette.iconColor);
        this.restoreIcon.a(Palette.iconColor);
        this.rateIcon.a(Palette.iconColor);
        // Toggle labels start with their on text, so a row reads on until setToggles runs, even if
        // the setting behind it is off. The cloud label starts with its on text but with the plain
        // button label style.
        this.soundLabel = new com.badlogic.gdx.f.a.b.h(this.soundOnText, ui, "label_settings_on");
        this.contactLabel = new com.badlogic.gdx.f.a.b.h(text.get("settingspopup.contact"), ui, "label_settings_btn");
        this.privacyLabel = new com.badlogic.gdx.f.a.b.h(text.get("settingspopup.policy"), ui, "label_settings_btn");
        this.restoreLabel = new com.badlogic.gdx.f.a.b.h(text.get("settingspopup.restore"), ui, "label_settings_btn");
        this.resetLabel = new com.badlogic.gdx.f.a.b.h(text.get("settingspopup.reset"), ui, "label_settings_reset");
        this.loginLabel = new com.badlogic.gdx.f.a.b.h(this.loggedOnText, ui, "label_settings_on");
        this.adsLabel = new com.badlogic.gdx.f.a.b.h(this.adsOnText, ui, "label_settings_on");
        this.cloudLabel = new com.badlogic.gdx.f.a.b.h(this.cloudLoggedOnText, ui, "label_settings_btn");
        this.rateLabel = new com.badlogic.gdx.f.a.b.h(text.get("settingspopup.rate"), ui, "label_settings_btn");
        this.soundButton.e(this.soundIcon).a(this.soundIcon.n(), this.soundIcon.o());
        this.soundButton.e(this.soundLabel).h();
        this.contactButton.e(this.contactIcon).a(this.contactIcon.n(), this.contactIcon.o());
        this.contactButton.e(this.contactLabel).h();
        this.restoreButton.e(this.restoreIcon).a(this.restoreIcon.n(), this.restoreIcon.o());
        this.restoreButton.e(this.restoreLabel).h();
        this.resetButton.e(this.resetIcon).a(this.resetIcon.n(), this.resetIcon.o());
        this.resetButton.e(this.resetLabel).h();
        this.loginButton.e(this.loginIcon).a(this.loginIcon.n(), this.loginIcon.o());
        this.loginButton.e(this.loginLabel).h();
        this.adsButton.e(this.adsIcon).a(this.adsIcon.n(), this.adsIcon.o());
        this.adsButton.e(this.adsLabel).h();
        this.cloudButton.e(this.cloudIcon).a(this.cloudIcon.n(), this.cloudIcon.o());
        this.cloudButton.e(this.cloudLabel).h();
        this.rateButton.e(this.rateIcon).a(this.rateIcon.n(), this.rateIcon.o());
        this.rateButton.e(this.rateLabel).h();
        this.privacyButton.e(this.privacyIcon).a(this.privacyIcon.n(), this.privacyIcon.o());
        this.privacyButton.e(this.privacyLabel).h();
        this.soundButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                // Flips the stored flag and then reads it back, so the sound system and the row
                // both follow the stored value. For example, a stored true becomes false, sound is
                // disabled and the row switches to the off image, color, style and text.
                settings.setSoundOn(!settings.isSoundOn());
                sound.setEnabled(settings.isSoundOn());
                SettingsPopup.this.updateSoundButtons(settings.isSoundOn());
            }
        });
        this.contactButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                contacts.open();
            }
        });
        this.privacyButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                com.badlogic.gdx.h.f.a("https://privacy.example/");
            }
        });
        this.rateButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                // The rated flag is stored first, so it is already saved if the tracking or
                // page-opening calls after it throw. The event is tracked with null parameters.
                settings.setRated(true);
                tracker.trackEvent("rate_button_pressed", null);
                // iOS opens its own store page; every other platform gets the market address.
                if (com.badlogic.gdx.h.a.c() == com.badlogic.gdx.a_2.a_3.iOS) {
                    com.badlogic.gdx.h.f.a("https://itunes.apple.com/us/app/APP_NAME/idAPP_STORE_ID");
                } else {
                    com.badlogic.gdx.h.f.a("market://details?id=APP_PACKAGE_ID");
                }
            }
        });
        this.resetButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                // Reset is left entirely to the owner; the popup changes none of its own rows
                // here.
                callback.onReset();
            }
        });
        this.cloudButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                // Cloud clicks also go to the owner, and the cloud row's look changes only through
                // setToggles.
                callback.onCloud();
            }
        });
        this.adsButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                // 2: personalized ads on, 3: personalized ads off
                int adMode = ads.getConsentStatus();
                // Any status other than 2 or 3 makes the click do nothing. For example, status 2
                // is stored as 3 and the row switches to its off look; a second click stores 2
                // again and turns it back on.
                if (adMode == 2) {
                    ads.setConsentStatus(3);
                    SettingsPopup.this.updateAdsButtons(false);
                } else if (adMode == 3) {
                    ads.setConsentStatus(2);
                    SettingsPopup.this.updateAdsButtons(true);
                }
            }
        });
        this.loginButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                // On sign-out, the row and the stored flag change only when signOut reports
                // success. The row takes cloud.isSignedIn() after the call rather than a fixed
                // false.
                if (cloud.isSignedIn()) {
                    if (cloud.signOut()) {
                        SettingsPopup.this.updateLoginButtons(cloud.isSignedIn());
                        settings.setLoggedIn(false);
                    }
                } else {
                    // Sign-in reports back through the Lifecycle. start refreshes the row from
                    // cloud.isSignedIn(), stores logged in and enables cloud sync; resume asks the
                    // service to retry; stop and pause do nothing.
                    cloud.signIn(new Lifecycle() {
                        @Override
                        public void start() {
                            SettingsPopup.this.updateLoginButtons(cloud.isSignedIn());
                            settings.setLoggedIn(true);
                            // Only this start callback enables cloud sync; the sign-out branch
                            // above leaves it as it is.
                            cloudSync.setEnabled(true);
                        }

                        @Override
                        public void stop() {
                        }

                        @Override
                        public void pause() {
                        }

                        @Override
                        public void resume() {
                            cloud.retrySignIn();
                        }
                    });
                }
            }
        });
        // Rows go into their own table wrapped by the pane, in this order: sound, contact, reset,
        // login, ads, rate and privacy. Each one is followed by buttonGap, which is 12 at scale 1.
        com.badlogic.gdx.f.a.b.n settingsTable = new com.badlogic.gdx.f.a.b.n();
        com.badlogic.gdx.f.a.b.k settingsPane = new com.badlogic.gdx.f.a.b.k(settingsTable);
        settingsPane.b(true, false);
        settingsTable.e(this.soundButton).a(this.soundButton.n(), this.soundButton.o()).e(this.buttonGap);
        settingsTable.X();
        settingsTable.e(this.contactButton).a(this.contactButton.n(), this.contactButton.o()).e(this.buttonGap);
        settingsTable.X();
        settingsTable.e(this.resetButton).a(this.resetButton.n(), this.resetButton.o()).e(this.buttonGap);
        settingsTable.X();
        // The login row is left out on iOS, although its click handler is still attached above.
        if (com.badlogic.gdx.h.a.c() != com.badlogic.gdx.a_2.a_3.iOS) {
            settingsTable.e(this.loginButton).a(this.loginButton.n(), this.loginButton.o()).e(this.buttonGap);
            settingsTable.X();
        }
        // The ads row is listed only when the consent status at construction is 2 or 3, the same
        // two values its click handler switches between. A status that changes later does not add
        // or remove the row, because the table is built only here.
        int adMode = ads.getConsentStatus();
        if (adMode == 2 || adMode == 3) {
            settingsTable.e(this.adsButton).a(this.adsButton.n(), this.adsButton.o()).e(this.buttonGap);
            settingsTable.X();
        }
        settingsTable.e(this.rateButton).a(this.rateButton.n(), this.rateButton.o()).e(this.buttonGap);
        settingsTable.X();
        settingsTable.e(this.privacyButton).a(this.privacyButton.n(), this.privacyButton.o()).e(this.buttonGap);
        // The popup's own rows run from top to bottom: sectionGap, title, sectionGap, pane,
        // sectionGap, close button, sectionGap, and then the bottom value.
        V().b(this.sectionGap);
        X();
        e(titleLabel).f(popHeight);
        X();
        V().b(this.sectionGap);
        X();
        e(settingsPane).h();
        X();
        V().b(this.sectionGap);
        X();
        e(closeButton).a(closeButton.n(), closeButton.o());
        X();
        V().b(this.sectionGap);
        X();
        // The bottom value is scale times adHeight plus listTabHeight, and only adHeight is
        // scaled. With scale 1, adHeight 100 and listTabHeight 80, it comes to 180.
        V().b((this.scale * adHeight) + listTabHeight);
    }

    /**
     * Brings all four toggle rows in line with the given state in one call. An adsMode other than
     * 2 or 3 leaves the ads row as it was, as the click handler does. The sound and login branches
     * repeat updateSoundButtons and updateLoginButtons, so a change to either look has to be made
     * in both places.
     */
    public void setToggles(boolean backgroundMusicOn, boolean loggedIn, boolean cloudLoggedIn, int adsMode) {
        if (backgroundMusicOn) {
            this.soundButton.a(this.buttonOnDrawable);
            this.soundIcon.a(this.soundOnRegion);
            this.soundIcon.a(Palette.onColor);
            this.soundLabel.a(this.onLabelStyle);
            this.soundLabel.a(this.soundOnText);
        } else {
            this.soundButton.a(this.buttonOffDrawable);
            this.soundIcon.a(this.soundOffRegion);
            this.soundIcon.a(Palette.offColor);
            this.soundLabel.a(this.offLabelStyle);
            this.soundLabel.a(this.soundOffText);
        }
        if (loggedIn) {
            this.loginButton.a(this.buttonOnDrawable);
            this.loginIcon.a(Palette.onColor);
            this.loginLabel.a(this.onLabelStyle);
            this.loginLabel.a(this.loggedOnText);
        } else {
            this.loginButton.a(this.buttonOffDrawable);
            this.loginIcon.a(Palette.offColor);
            this.loginLabel.a(this.offLabelStyle);
            this.loginLabel.a(this.loggedOffText);
        }
        if (adsMode == 2) {
            this.adsButton.a(this.buttonOnDrawable);
            this.adsIcon.a(Palette.onColor);
            this.adsLabel.a(this.onLabelStyle);
            this.adsLabel.a(this.adsOnText);
        } else if (adsMode == 3) {
            this.adsButton.a(this.buttonOffDrawable);
            this.adsIcon.a(Palette.offColor);
            this.adsLabel.a(this.offLabelStyle);
            this.adsLabel.a(this.adsOffText);
        }
        // The cloud row has no update method of its own, so this is the only place its look
        // changes after construction.
        if (cloudLoggedIn) {
            this.cloudButton.a(this.buttonOnDrawable);
            this.cloudIcon.a(Palette.onColor);
            this.cloudLabel.a(this.onLabelStyle);
            this.cloudLabel.a(this.cloudLoggedOnText);
            return;
        }
        this.cloudButton.a(this.buttonOffDrawable);
        this.cloudIcon.a(Palette.offColor);
        this.cloudLabel.a(this.offLabelStyle);
        this.cloudLabel.a(this.cloudLoggedOffText);
    }

    /**
     * Private: only the sound click handler calls it, with the value it has just read back from
     * settings. Unlike the login and ads rows, it swaps the icon image as well as the icon color.
     */
    private void updateSoundButtons(boolean backgroundMusicOn) {
        if (backgroundMusicOn) {
            this.soundButton.a(this.buttonOnDrawable);
            this.soundIcon.a(this.soundOnRegion);
            this.soundIcon.a(Palette.onColor);
            this.soundLabel.a(this.onLabelStyle);
            this.soundLabel.a(this.soundOnText);
            return;
        }
        this.soundButton.a(this.buttonOffDrawable);
        this.soundIcon.a(this.soundOffRegion);
        this.soundIcon.a(Palette.offColor);
        this.soundLabel.a(this.offLabelStyle);
        this.soundLabel.a(this.soundOffText);
    }

    /**
     * Called by the login click handler after a successful sign-out and in the sign-in start
     * callback, each time with the service's current signed-in state.
     */
    public void updateLoginButtons(boolean loggedIn) {
        if (loggedIn) {
            this.loginButton.a(this.buttonOnDrawable);
            this.loginIcon.a(Palette.onColor);
            this.loginLabel.a(this.onLabelStyle);
            this.loginLabel.a(this.loggedOnText);
            return;
        }
        this.loginButton.a(this.buttonOffDrawable);
        this.loginIcon.a(Palette.offColor);
        this.loginLabel.a(this.offLabelStyle);
        this.loginLabel.a(this.loggedOffText);
    }

    /**
     * Takes a boolean rather than a status: the ads click handler passes true when it stores 2 and
     * false when it stores 3.
     */
    public void updateAdsButtons(boolean adsOn) {
        if (adsOn) {
            this.adsButton.a(this.buttonOnDrawable);
            this.adsIcon.a(Palette.onColor);
            this.adsLabel.a(this.onLabelStyle);
            this.adsLabel.a(this.adsOnText);
            return;
        }
        this.adsButton.a(this.buttonOffDrawable);
        this.adsIcon.a(Palette.offColor);
        this.adsLabel.a(this.offLabelStyle);
        this.adsLabel.a(this.adsOffText);
    }
}
