/*
 * Runs the shared shell around one puzzle level: the HUD, a slide-down menu, offer badges, an
 * optional mission bar and a set of popups. The board itself is left to the empty hooks
 * setGameLogic, buildStage, useClue, reset and undoLastMove. levelComplete records experience and
 * mission progress, then shows the level-complete popup. After that, each Next press either opens
 * one pending popup or leaves for the next level or mission. Most popup listeners lead back to the
 * level-complete popup, and the levelComplete flag decides whether closing an offer returns there.
 * render drives asset loading, the offer countdowns, the play timer and the gradient background.
 */
package com.lantavik.puzzledom.puzzlesallinone.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.e;
import com.badlogic.gdx.math.o;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.an;
import com.lantavik.common.ui.CloseButton;
import com.lantavik.iap.ProductGO;
import com.lantavik.iap.PurchaseCallback;
import com.lantavik.puzzledom.puzzlesallinone.PuzzleGame;
import com.lantavik.puzzledom.puzzlesallinone.analytics.ScreenTracker;
import com.lantavik.puzzledom.puzzlesallinone.config.GameStyle;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.hud.GameHud;
import com.lantavik.puzzledom.puzzlesallinone.missionmanager.go.MissionGO;
import com.lantavik.puzzledom.puzzlesallinone.missionmanager.go.MissionLevelObjectiveGO;
import com.lantavik.puzzledom.puzzlesallinone.popup.ConsentCancelPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.ConsentOkPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.ConsentPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.GameUnlockedPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.HappyHourPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.HappyHourPurchaseHintsPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.HintsNotAllowedPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.LevelCompletePopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.LevelUpPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.MissionCompletePopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.MissionUnlockedPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.MissionsPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.NoMoreHintsPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.PurchaseHintsPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.RateUsDialog;
import com.lantavik.puzzledom.puzzlesallinone.popup.TutorialPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.UseHintPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.VipPopup;
import com.lantavik.puzzledom.puzzlesallinone.popup.WelcomeDiscountPopup;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;
import com.lantavik.puzzledom.puzzlesallinone.ui.PopupManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Play code calls levelComplete once the puzzle is solved. setGameLogic and buildStage run inside
 * this constructor, and Java runs a superclass constructor before the subclass's own field
 * initialisers. So fields a subclass initialises in their declarations are not yet set when those
 * hooks run.
 */
public class LevelScreen extends BaseScreen {
    /**
     * Delay value passed to an.b together with the task that calls game.popups.show on
     * levelCompletePopup inside showLevelCompleteRunnable.
     */
    private static final float level_complete_popup_delay = 0.0f;

    /**
     * Duration shared by most popup show and hide calls, by the slide steps in both fade methods,
     * by the stage step before onFinished runs, and by the background colour tweens. Changing it
     * retimes all of these together.
     */
    public static final float FADE_TIME = 0.5f;

    public static final float hand_speed = 500.0f;

    public static final float label_offset_x = 25.0f;

    public static final float label_offset_y = 11.0f;

    /**
     * Starts at 125/600, about 0.208. The constructor overwrites it with hud.o() / 720 as soon as
     * the HUD exists, so an o() of 150 gives the same 0.208.
     */
    public float ribbonSizePercent = 125.0f / 600.0f;

    /**
     * Fixed at 100/600, about 0.167, and never reassigned in this class.
     */
    public float titleSizePercent = 100.0f / 600.0f;

    /**
     * Nothing in this class assigns titleLabel. Yet the constructor reads it right after
     * buildStage() for the timer label colour and its placement, and both fade methods move it.
     * Whatever runs in setGameLogic or buildStage has to set it first.
     */
    public h titleLabel;

    /**
     * Must spell a Palette.GameType constant, because GameType.valueOf is called on it throughout
     * and throws IllegalArgumentException otherwise. The text after the first underscore becomes
     * mode. It also names the package whose screen.GameScreen class is loaded by reflection.
     */
    public String gameType;

    /**
     * Must spell a Palette.Difficulty constant for the tracker and stats calls. It is also the key
     * into Palette.levelCounts, and onNext rewrites it when the level number runs past the
     * category's count.
     */
    public String category;

    /**
     * One-based level number within category. onNext increments it and wraps it back to 1 once it
     * passes the category's level count.
     */
    public int level;

    /**
     * Passed to levelCompletePopup.setMission and read by onNext to choose goToNextMission over
     * the plain next level. levelComplete clears it once the whole mission is accomplished, so the
     * final mission level advances like a normal one.
     */
    private boolean isMission;

    /**
     * Copy of the constructor's fadeIn argument. It picks fadeInFromAnotherScreen over
     * fadeInFromSameScreen at the end of the constructor.
     */
    protected boolean comesFromAnotherScreen;

    /**
     * Turns true at the start of showMenu but false only when hideMenu's final runnable runs.
     * Undo, restart, hints and the hand image stay blocked for the whole closing slide as well.
     */
    public boolean menuVisible;

    protected o vec3;

    public g handUpDrawable;

    public g handDownDrawable;

    /**
     * Its a(delta) override skips the inherited a(delta) while menuVisible is true.
     */
    public com.badlogic.gdx.f.a.b.e handImage;

    private UseHintPopup useHintPopup;

    private NoMoreHintsPopup noMoreHintsPopup;

    private LevelUpPopup levelUpPopup;

    private MissionsPopup missionsPopup;

    private MissionCompletePopup missionCompletePopup;

    private MissionUnlockedPopup missionUnlockedPopup;

    private LevelCompletePopup levelCompletePopup;

    public TutorialPopup tutorialPopup;

    private VipPopup vipPopup;

    private PurchaseHintsPopup purchaseHintsPopup;

    private HappyHourPurchaseHintsPopup happyHourPurchaseHintsPopup;

    private WelcomeDiscountPopup welcomeDiscountPopup;

    private HappyHourPopup happyHourPopup;

    private RateUsDialog rateUsPopup;

    private ConsentPopup consentPopup;

    private ConsentOkPopup consentPopupOk;

    private ConsentCancelPopup consentPopupCancel;

    private GameUnlockedPopup gameUnlockedPopup;

    /**
     * Copied with new Color instead of taken straight from Palette.gradients, because
     * fadeOutToAnotherScreen tweens these instances in place and would otherwise alter the shared
     * palette entry. render paints both every frame.
     */
    public Color bgColorTop;

    public Color bgColorBottom;

    private HintsNotAllowedPopup hintsNotAllowedPopup;

    /**
     * Built once in the constructor and passed to com.badlogic.gdx.h.a.a as the last step of
     * levelComplete. It plays the level-complete sound and, through an.b, shows
     * levelCompletePopup. That popup's onDone then updates the mission bar and starts the
     * experience sound.
     */
    private Runnable showLevelCompleteRunnable;

    public GameHud hud;

    public n menuTable;

    public n messageTable;

    public h messageLabel;

    /**
     * Return value of game.player.awardExp for this level. Zero skips the stats calls in
     * levelComplete and the looping sfxExp start; the value is also passed to
     * levelCompletePopup.setExpGained.
     */
    private long expGained;

    /**
     * Set to true in the constructor. When it is false, or while the menu is open, the hint button
     * shows hintsNotAllowedPopup instead of the hint flow.
     */
    public boolean allowedHints;

    /**
     * Set only in levelComplete. Offer and purchase popups check it when they close: true sends
     * the player back to levelCompletePopup with a fade, false just hides the popup over the
     * puzzle.
     */
    private boolean levelComplete;

    /**
     * Empty anonymous instance added to game.stage in the constructor; public so subclasses can
     * reach it.
     */
    public com.badlogic.gdx.f.a.b_2 genericActor;

    /**
     * Set in levelComplete when the current mission has an unfinished objective for this game and
     * category, checked before recordLevel counts this level. The level-complete popup's onDone
     * then redraws the bar and refreshes missions.
     */
    private boolean hasToUpdateMission;

    /**
     * Set when game.missions.isAccomplished() is true after recording this level. onNext shows
     * missionCompletePopup once, guarded by missionAccomplishedPopupAppeared.
     */
    private boolean missionAccomplished;

    private boolean missionAccomplishedPopupAppeared;

    /**
     * Seconds of play, summed in render from frames shorter than one second. levelComplete passes
     * it to awardExp, and hide() stores it for the game type.
     */
    private float gameTime;

    private com.badlogic.gdx.f.a.b.e lightbulbImage;

    private n welcomeDiscountTable;

    private h welcomeDiscountTimeLabel;

    private n happyHourTable;

    private h happyHourTimeLabel;

    /**
     * Seconds left on the short offer. It is copied from game.offers at construction and on
     * resume, and counted down in render; the badge leaves the stage when it reaches 0.
     */
    private float welcomeOfferTimer;

    private boolean welcomeDiscountActive;

    /**
     * Same role as welcomeOfferTimer, for the long offer and happyHourTable.
     */
    private float happyHourTimer;

    private boolean happyHourActive;

    private com.badlogic.gdx.f.a.b.a_2 maximizeLevelCompleteButton;

    /**
     * Task whose run body hides levelUpPopup and shows levelCompletePopup again. It is passed to
     * an.b with 3 after the level-complete Continue. Its a() is called before the level-up popup
     * is closed by its own Continue or by the back key, and by hide() when b() returns true.
     */
    private an.a_2 undoLevelUpTask;

    /**
     * Text after the first underscore of gameType, or "Classic" when there is none. "X_Y" gives
     * "Y", and "X_Y_Z" also gives "Y" because only split index 1 is used. It feeds the share
     * message and every logGameScreen call.
     */
    private String mode;

    /**
     * One-shot guard for the welcome-discount branch of the Next chain. Each branch sets its own
     * flag, so no popup in the chain is offered twice by the same screen instance.
     */
    private boolean welcomeDiscountAppeared;

    private ProductGO welcomeDiscountProduct;

    private boolean happyHourAppeared;

    private boolean vipAppeared;

    private boolean rateAppeared;

    private boolean consentPopupShowed;

    /**
     * Set by the back key's final branch, so the popup's onDone doesn't restart the looping sfxExp
     * after the player has already asked to leave.
     */
    private boolean cancelPlayExpBarSound;

    /**
     * Handshake between render and the fade-out runnable in goToNextMission. render sets
     * nextMissionLoadedAssets when loading ends, and the runnable sets nextMissionScreenReady when
     * the fade ends. Whichever side finishes last calls nextMissionChangeScreen.
     */
    private boolean nextMissionLoadedAssets;

    private boolean nextMissionScreenReady;

    /**
     * Target chosen by goToNextMission, kept in fields because nextMissionChangeScreen may run
     * later from render rather than from the runnable.
     */
    private Palette.GameType nextMissionGame;

    private Palette.Difficulty nextMissionCategory;

    private int nextMissionLevel;

    /**
     * Created only when the current mission has an objective for this game and category; otherwise
     * these stay null. That is why updateMissionProgress and both fade methods test
     * missionProgressBar before touching them.
     */
    private n missionProgressTable;

    private h missionPercentLabel;

    private com.badlogic.gdx.f.a.b.j missionProgressBar;

    /**
     * Game whose unlock level equals the player's new level, chosen in the level-up Continue.
     * onPlay of gameUnlockedPopup builds its first easy level.
     */
    private Palette.GameType unlockedGame;

    /**
     * While true, render keeps updating game.assets and activates unlockedGame once progress() is
     * exactly 1.
     */
    private boolean loadingUnlockedGameAssets;

    private boolean showMissionUnlocked;

    /**
     * While true, render keeps updating game.assets for the next mission's game. goToNextMission
     * sets it only when that game isn't already marked loaded.
     */
    private boolean updateAssets;

    /**
     * Together with showMissionUnlocked, makes the mission-unlocked popup appear on the first Next
     * press only.
     */
    private boolean missionUnlockedShowed;


    /**
     * Order matters in the constructor. The HUD must exist before ribbonSizePercent and the menu
     * placement read it, and all popups are built before the menu. setGameLogic and buildStage run
     * before titleLabel is read. The offer badges and mission bar are placed before the chosen
     * fade-in reads their positions.
     */
    public LevelScreen(PuzzleGame g, final String gameType, String category, final int level, final Theme theme, boolean fadeIn, boolean isMission) {
        super(g);

        this.gameType = gameType;
        this.category = category;
        this.level = level;
        this.isMission = isMission;
        comesFromAnotherScreen = fadeIn;

        vec3 = new o();

        handUpDrawable = g.assets.skin.f("finger2");
        handDownDrawable = g.assets.skin.f("finger1");

        handImage = new com.badlogic.gdx.f.a.b.e(){
            @Override
            public void a(float delta) {
                if (!menuVisible)
                    super.a(delta);
            }
        };
        handImage.a(0, 0, 150, 150);
        handImage.d(handImage.n() * 0.5f, handImage.o() * 0.5f);

        // Linear search of the billing products for the welcome-discount id. The field stays null
        // when that id isn't listed, which the Next chain checks before opening the discount
        // popup.
        for (ProductGO product : g.billing.products)
            if (product.productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.welcomediscount")) {
                welcomeDiscountProduct = product;
                break;
            }

        // White by default. set() copies the game type's colour into this new instance, so the
        // label style doesn't hold the Palette entry itself.
        Color labelColor = new Color(Color.WHITE);
        if (Palette.gameTypeColors.containsKey(Palette.GameType.valueOf(this.gameType)))
            labelColor.set(Palette.gameTypeColors.get(Palette.GameType.valueOf(this.gameType)));
        h.a_2 labelStyle = new h.a_2();
        labelStyle.a = g.assets.font;
        labelStyle.b = labelColor;

        // Its run body restores the level-complete popup after the level-up popup. The level-up
        // Continue performs the same two calls when no game unlocks.
        undoLevelUpTask = new an.a_2() {
            @Override
            public void run() {
                game.popups.hide(levelUpPopup, 4, FADE_TIME, e.L);
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
            }
        };

        messageLabel = new h("", labelStyle);

        messageTable = new n();

        lightbulbImage = new com.badlogic.gdx.f.a.b.e(g.assets.skin.f("lightbulb"));
        lightbulbImage.a(Palette.lightbulbColor);
        lightbulbImage.c(50, 50);

        messageTable.e(lightbulbImage).a(lightbulbImage.n(), lightbulbImage.o());
        messageTable.e(messageLabel);

        // Both start with y().a at 0, the value showMessage requires before it shows anything;
        // hideMessage requires 1.
        messageLabel.y().a = 0;
        lightbulbImage.y().a = 0;

        // mode takes index 1 of the split only when an underscore exists, so a plain type name
        // falls back to "Classic".
        String[] gameTypeArray = this.gameType.split("_");
        if (gameTypeArray.length > 1)
            mode = gameTypeArray[1];
        else
            mode = "Classic";

        // Menu presses toggle the menu, while undo and restart are ignored while it is open.
        // hintButtonAction makes the same check for hints, and onRibbon does nothing.
        hud = new GameHud(g, new GameHud.HudListener() {
            @Override
            public void onMenu() {
                if (menuVisible)
                    hideMenu();
                else
                    showMenu();
            }

            @Override
            public void onUndo() {
                if (!menuVisible)
                    undoLastMove();
            }

            @Override
            public void onRibbon() {

            }

            @Override
            public void onRefresh() {
                if (!menuVisible) {
                    // Restart analytics use ScreenTracker's names for the game and difficulty enum
                    // values plus the level, before the subclass reset() hook runs.
                    Map<String, Object> params = new HashMap<>();
                    params.put("game", ScreenTracker.typeNames.get(Palette.GameType.valueOf(LevelScreen.this.gameType)));
                    params.put("category", ScreenTracker.difficultyNames.get(Palette.Difficulty.valueOf(LevelScreen.this.category)));
                    params.put("level", Integer.valueOf(LevelScreen.this.level));
                    game.tracker.trackEvent("restart_button_pressed", params);
                    reset();
                }
            }

            @Override
            public void onHint() {
                hintButtonAction();
            }
        }, gameType, g.player.playerLevel, topSafeSpace);
        // Replaces the default ratio once the HUD's o() is known; 720 is the divisor used for it.
        ribbonSizePercent = hud.o() / 720;

        levelCompletePopup = new LevelCompletePopup(g.assets.skin, theme, g.player.playerLevel, g.player.getHints(), g.strings, g.buttonClickListener, new LevelCompletePopup.LevelCompleteListener() {
            @Override
            public void onContinue() {
                // Continue first credits the HUD hint count and plays the sound. It then shows the
                // level-up popup with the already updated playerLevel and hides the level-complete
                // popup.
                hud.incrementHintCount();
                game.sound.play(game.assets.sfxContinue);
                levelUpPopup.setLevel(game.player.playerLevel);
                game.popups.show(levelUpPopup, 0, FADE_TIME, e.M);
                game.popups.hide(levelCompletePopup, 1, FADE_TIME, e.M);
                // Only levels that don't unlock a game get the 3 passed to an.b with
                // undoLevelUpTask. At an unlock level the level-up popup waits for its own
                // Continue, which opens gameUnlockedPopup.
                if (!Palette.unlockLevels.containsValue(game.player.playerLevel))
                    an.b(undoLevelUpTask, 3);
                // The save runs on a new thread, so this callback returns without waiting for it.
                // Every successful purchase below follows the same pattern.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        game.saveManager.save(false);
                    }
                }).start();
            }

            @Override
            public void onStopSound() {
                game.sound.stop(game.assets.sfxExp);
            }

            @Override
            public void onHome() {
                // Home fades out to TitleScreen, using the transition colour for both gradient
                // ends.
                fadeOutToAnotherScreen(new Runnable() {
                    @Override
                    public void run() {
                        game.setScreen(new TitleScreen(game));
                    }
                }, Palette.transitionColor, Palette.transitionColor);
            }

            @Override
            public void onShare() {
                game.tracker.trackEvent("share_button_pressed", null);

                if (game.share != null) {
                    String link = "";
                    // The store link depends on the platform. On any other platform it stays an
                    // empty string and the message is sent without one.
                    if (com.badlogic.gdx.h.a.c() == com.badlogic.gdx.a_2.a_3.Android)
                        link = "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID";
                    else if (com.badlogic.gdx.h.a.c() == com.badlogic.gdx.a_2.a_3.iOS)
                        link = "https://itunes.apple.com/us/app/APP_NAME/idAPP_STORE_ID";

                    // share.message2 is filled with the level number, the localised difficulty and
                    // game names, mode and the link, in that order.
                    game.share.send(game.strings.get("share.message2", LevelScreen.this.level, game.strings.get("difficulty." + LevelScreen.this.category), game.strings.get("game." + LevelScreen.this.gameType), mode, link), game.strings.get("share.title"));
                }
            }

            @Override
            public void onNext() {
                // Each press runs only the first branch whose guard holds: it shows that popup,
                // hides levelCompletePopup and sets the branch's flag. The popup's own listener
                // later brings levelCompletePopup back, and the next press tries the remaining
                // branches. Example: with getTotalLevels() at 140, consent status 1, no rating and
                // no mission news, the first press shows consent (140 % 7 is 0), the second the
                // rate dialog (140 % 20 is 0), and the third advances.
                if (showMissionUnlocked && !missionUnlockedShowed) {
                    missionUnlockedShowed = true;
                    game.popups.show(missionUnlockedPopup, 0, FADE_TIME, e.M, new PopupManager.Callback() {
                        @Override
                        public void onDone() {
                            game.sound.play(game.assets.sfxMission);
                        }
                    });
                    game.popups.hide(levelCompletePopup, 1, FADE_TIME, e.M);
                } else if (game.player.getTotalLevels() % 7 == 0 && game.consent.getConsentStatus() == 1 && !consentPopupShowed) {
                    consentPopupShowed = true;
                    game.popups.show(consentPopup, 0, FADE_TIME, e.M);
                    game.popups.hide(levelCompletePopup, 1, FADE_TIME, e.M);
                } else if (game.billing.products.size > 0 && game.player.getTotalLevels() == 10 && !welcomeDiscountAppeared) {
                    welcomeDiscountAppeared = true;
                    if (welcomeDiscountProduct != null) {
                        // Starts the short offer clock in game.offers and tells the popup that
                        // 3600 seconds are left.
                        game.offers.startShortTimer();

                        welcomeDiscountPopup.setButtonText(welcomeDiscountProduct.price);
                        welcomeDiscountPopup.setTimeLeft(3600.0f);

                        game.popups.show(welcomeDiscountPopup, 0, FADE_TIME, e.M, new PopupManager.Callback() {
                            @Override
                            public void onDone() {
                                game.sound.play(game.assets.sfxWelcome);
                            }
                        });
                        game.popups.hide(levelCompletePopup, 1, FADE_TIME, e.M);
                    }
                } else if (!game.offers.isLongActive() && game.billing.products.size > 0 && game.player.getTotalLevels() % 201 == 0 && !happyHourAppeared) {
                    happyHourAppeared = true;
                    game.offers.startLongTimer();

                    happyHourPopup.setTimeLeft(game.offers.getLongRemaining());

                    game.popups.show(happyHourPopup, 0, FADE_TIME, e.M, new PopupManager.Callback() {
                        @Override
                        public void onDone() {
                            game.sound.play(game.assets.sfxWelcome);
                        }
                    });
                    game.popups.hide(levelCompletePopup, 1, FADE_TIME, e.M);
                } else if (missionAccomplished && !missionAccomplishedPopupAppeared) {
                    missionAccomplishedPopupAppeared = true;
                    game.popups.show(missionCompletePopup, 0, FADE_TIME, e.M, new PopupManager.Callback() {
                        @Override
                        public void onDone() {
                            game.sound.play(game.assets.sfxMission);
                        }
                    });
                    game.popups.hide(levelCompletePopup, 1, FADE_TIME, e.M);
                } else if (!game.player.isVip() && game.billing.products.size > 0 && game.player.getTotalLevels() % 51 == 0 && !vipAppeared) {
                    vipAppeared = true;
                    game.popups.show(vipPopup, 0, FADE_TIME, e.M);
                    game.popups.hide(levelCompletePopup, 1, FADE_TIME, e.M);
                } else if (!game.player.hasRated() && game.player.getTotalLevels() % 20 == 0 && !rateAppeared) {
                    rateAppeared = true;
                    game.popups.show(rateUsPopup, 0, FADE_TIME, e.M);
                    game.popups.hide(levelCompletePopup, 1, FADE_TIME, e.M);
                } else {
                    // Fall-through when no popup is due: the looping exp sound stops before the
                    // interstitial, then the screen advances.
                    game.sound.stop(game.assets.sfxExp);
                    game.ads.showInterstitial();

                    // isMission may already be false here if this level accomplished the mission,
                    // so the last mission level continues like a normal one.
                    if (LevelScreen.this.isMission)
                        goToNextMission();
                    else
                        fadeOutToSameScreen(new Runnable() {
                            @Override
                            public void run() {
                                // Moves to the next level and rolls over to level 1 of the next
                                // category once the count is passed. Example: at easy level 30 of
                                // 30, level becomes 31, which is above 30, so it resets to 1 and
                                // category becomes medium; expert wraps to easy. A category
                                // matching none of the names keeps its value but still restarts at
                                // 1.
                                LevelScreen.this.level++;
                                boolean advanced = Palette.gameTypeValues.containsValue(Palette.GameType.valueOf(LevelScreen.this.gameType));
                                // Read with the incremented level but before any category change,
                                // so it is the count for the category just played.
                                int levelCount = Palette.levelCounts.get(LevelScreen.this.gameType).get(LevelScreen.this.category);
                                if (!advanced) {
                                    if (LevelScreen.this.level > levelCount) {
                                        LevelScreen.this.level = 1;
                                        if (LevelScreen.this.category.equals(Palette.Difficulty.easy.name()))
                                            LevelScreen.this.category = Palette.Difficulty.medium.name();
                                        else if (LevelScreen.this.category.equals(Palette.Difficulty.medium.name()))
                                            LevelScreen.this.category = Palette.Difficulty.advanced.name();
                                        else if (LevelScreen.this.category.equals(Palette.Difficulty.advanced.name()))
                                            LevelScreen.this.category = Palette.Difficulty.hard.name();
                                        else if (LevelScreen.this.category.equals(Palette.Difficulty.hard.name()))
                                            LevelScreen.this.category = Palette.Difficulty.expert.name();
                                        else if (LevelScreen.this.category.equals(Palette.Difficulty.expert.name()))
                                            LevelScreen.this.category = Palette.Difficulty.easy.name();
                                    }
                                } else {
                                    // Game types listed among Palette.gameTypeValues cycle only
                                    // advanced, hard and expert, using Palette.AdvancedDifficulty
                                    // names.
                                    if (LevelScreen.this.level > levelCount) {
                                        LevelScreen.this.level = 1;
                                        if (LevelScreen.this.category.equals(Palette.AdvancedDifficulty.advanced.name()))
                                            LevelScreen.this.category = Palette.AdvancedDifficulty.hard.name();
                                        else if (LevelScreen.this.category.equals(Palette.AdvancedDifficulty.hard.name()))
                                            LevelScreen.this.category = Palette.AdvancedDifficulty.expert.name();
                                        else if (LevelScreen.this.category.equals(Palette.AdvancedDifficulty.expert.name()))
                                            LevelScreen.this.category = Palette.AdvancedDifficulty.advanced.name();
                                    }
                                }

                                try {
                                    Class gameClass = Class.forName("com.lantavik.puzzledom.puzzlesallinone." + LevelScreen.this.gameType + ".screen.GameScreen");
                                    Constructor gameScreenConstructor = gameClass.getConstructor(new Class[]{PuzzleGame.class, String.class, String.class, int.class, boolean.class, boolean.class});
                                    BaseScreen gameScreen = (BaseScreen) gameScreenConstructor.newInstance(new Object[]{game, LevelScreen.this.gameType, LevelScreen.this.category, LevelScreen.this.level, false, false});
                                    game.setScreen(gameScreen);
                                } catch (ClassNotFoundException ex) {
                                    ex.printStackTrace();
                                } catch (NoSuchMethodException ex) {
                                    ex.printStackTrace();
                                } catch (InstantiationException ex) {
                                    ex.printStackTrace();
                                } catch (IllegalAccessException ex) {
                                    ex.printStackTrace();
                                } catch (InvocationTargetException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                }
            }

            @Override
            public void onMinimize() {
                // Minimize hides the popup and brings in the maximize button; the back key or that
                // button brings the popup back.
                minimizeLevelCompleteWindow();
            }
        });
        // Mirrors the constructor's isMission; missionsPopup's onClose sets it back to false.
        levelCompletePopup.setMission(isMission);

        tutorialPopup = new TutorialPopup(g.assets.skin, theme, g.strings, Palette.GameType.valueOf(this.gameType), g.buttonClickListener, new TutorialPopup.TutorialCallback() {
            @Override
            public void onCancel() {
                game.popups.hide(tutorialPopup, 4);
            }
        });

        // Price of the first listed product, whatever its id, or an empty string when billing
        // reports no products.
        vipPopup = new VipPopup(g.assets.skin, theme, g.strings, (g.billing.products.size > 0 ? g.billing.products.get(0).price : ""), g.buttonClickListener, new VipPopup.VipListener() {
            @Override
            public void onYes() {
                // Success adds 5 hints, updates both purchase popups, turns ads off and saves.
                // Failure or No return to the level-complete popup.
                game.billing.purchase("com.lantavik.puzzledom.puzzlesallinone.iap.vip", new PurchaseCallback() {
                    @Override
                    public void onPurchased(String productId) {
                        game.popups.hide(vipPopup, 4, FADE_TIME, e.M);
                        game.popups.show(levelCompletePopup, 1, FADE_TIME, e.M);
                        game.player.addHints(5);
                        purchaseHintsPopup.setHints(5);
                        happyHourPurchaseHintsPopup.setHints(5);
                        game.sound.play(game.assets.sfxPurchase);
                        // Every successful purchase in this screen zeroes the banner height, sets
                        // both ad flags and reloads ads before consent is reapplied with false.
                        game.adBannerHeight = 0;
                        game.consent.adsFree = true;
                        game.ads.adsDisabled = true;
                        game.consent.reloadAds();
                        game.consent.applyConsent(false);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                game.saveManager.save(false);
                            }
                        }).start();
                    }

                    @Override
                    public void onFailed() {
                        game.popups.hide(vipPopup, 4, FADE_TIME, e.M);
                        game.popups.show(levelCompletePopup, 1, FADE_TIME, e.M);
                    }
                });
            }

            @Override
            public void onNo() {
                game.popups.hide(vipPopup, 4, FADE_TIME, e.M);
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.M);
            }
        });

        useHintPopup = new UseHintPopup(g.assets.skin, theme, g.strings, g.buttonClickListener, g.buttonClickListener, new UseHintPopup.UseHintListener() {
            @Override
            public void onUseHint() {
                // Spending the hint, the analytics and useClue() wait for the hide callback, so
                // the subclass hook runs only after the popup is gone.
                game.popups.hide(useHintPopup, 4, new PopupManager.Callback() {
                    @Override
                    public void onDone() {
                        game.player.useHint();
                        game.stats.recordHintUsed();
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("game", ScreenTracker.typeNames.get(Palette.GameType.valueOf(LevelScreen.this.gameType)));
                        params.put("category", ScreenTracker.difficultyNames.get(Palette.Difficulty.valueOf(LevelScreen.this.category)));
                        params.put("level", Integer.valueOf(LevelScreen.this.level));
                        game.tracker.trackEvent("use_hint", params);
                        game.sound.play(game.assets.sfxHint);
                        useClue();
                    }
                });
            }

            @Override
            public void onBuyHints() {
                game.popups.hide(useHintPopup, 4, new PopupManager.Callback() {
                    @Override
                    public void onDone() {
                        game.tracker.logShopScreen();

                        // The happy-hour price list is used while the long offer runs, the normal
                        // one otherwise; both receive current coins and hints.
                        if (game.offers.isLongActive()) {
                            happyHourPurchaseHintsPopup.setPricing(game.player.getCoins(), game.player.getHints(), game.offers.getLongRemaining());
                            game.popups.show(happyHourPurchaseHintsPopup, 1, 1, null);
                        } else {
                            purchaseHintsPopup.setPricing(game.player.getCoins(), game.player.getHints());
                            game.popups.show(purchaseHintsPopup, 1, 1, null);
                        }
                    }
                });
            }

            @Override
            public void onClose() {
                // Close hides at once with a 0 duration and no easing.
                game.popups.hide(useHintPopup, 4, 0, null);
            }
        });

        noMoreHintsPopup = new NoMoreHintsPopup(g.assets.skin, theme, g.strings, g.buttonClickListener, g.buttonClickListener, new NoMoreHintsPopup.NoMoreHintsListener() {
            @Override
            public void onClose() {
                game.popups.hide(noMoreHintsPopup, 4, 0, null);
            }

            @Override
            public void onBuy() {
                // Buying from the no-hints popup always opens the normal price list, even during a
                // long offer.
                game.popups.hide(noMoreHintsPopup, 4, new PopupManager.Callback() {
                    @Override
                    public void onDone() {
                        game.tracker.logShopScreen();

                        purchaseHintsPopup.setPricing(game.player.getCoins(), game.player.getHints());
                        game.popups.show(purchaseHintsPopup, 1, 1, null);
                    }
                });
            }
        });

        rateUsPopup = new RateUsDialog(g.assets.skin, theme, g.strings, g.buttonClickListener, g.buttonClickListener, new RateUsDialog.RateUsListener() {
            @Override
            public void onYes() {
                // setRated and the store link wait for the dialog's hide callback, while the
                // level-complete popup is shown straight away.
                game.popups.hide(rateUsPopup, 0, FADE_TIME, e.L, new PopupManager.Callback() {
                    @Override
                    public void onDone() {
                        game.player.setRated(true);
                        game.tracker.trackEvent("rate_button_pressed", null);

                        // The store address passed to com.badlogic.gdx.h.f.a depends on the
                        // platform. Other platforms only record the rating.
                        if (com.badlogic.gdx.h.a.c() == com.badlogic.gdx.a_2.a_3.Android)
                            com.badlogic.gdx.h.f.a("market://details?id=APP_PACKAGE_ID");
                        else if (com.badlogic.gdx.h.a.c() == com.badlogic.gdx.a_2.a_3.iOS)
                            com.badlogic.gdx.h.f.a("https://itunes.apple.com/us/app/APP_NAME/idAPP_STORE_ID");
                    }
                });
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
            }

            @Override
            public void onNo() {
                game.popups.hide(rateUsPopup, 0, FADE_TIME, e.L);
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
            }
        });

        purchaseHintsPopup = new PurchaseHintsPopup(g.assets.skin, g.strings, g.buttonClickListener, g.adBannerHeight, topSafeSpace, bottomSafeSpace, g.buttonClickListener, new PurchaseHintsPopup.PurchaseHintsListener() {
            @Override
            public void onClose() {
                game.popups.hide(purchaseHintsPopup, 1, 1, e.A);
            }

            @Override
            public void onPurchase(String productId) {
                game.billing.purchase(productId, new PurchaseCallback() {
                    @Override
                    public void onPurchased(String productId) {
                        // Maps the purchased id to a hint count. An id outside the list adds 0
                        // hints, while the remaining steps still run.
                        int hintsBought = 0;
                        if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.5hints"))
                            hintsBought = 5;
                        else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.12hints"))
                            hintsBought = 12;
                        else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.30hints"))
                            hintsBought = 30;
                        else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.100hints"))
                            hintsBought = 100;
                        else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.250hints"))
                            hintsBought = 250;
                        game.player.addHints(hintsBought);
                        purchaseHintsPopup.setHints(hintsBought);
                        happyHourPurchaseHintsPopup.setHints(hintsBought);
                        game.sound.play(game.assets.sfxPurchase);

                        // Re-logs the game screen, since opening the shop called logShopScreen.
                        game.tracker.logGameScreen(Palette.GameType.valueOf(LevelScreen.this.gameType), mode, Palette.Difficulty.valueOf(LevelScreen.this.category), LevelScreen.this.level);

                        // The hint popup reopens only after the purchase popup's hide completes,
                        // showing the player's new total.
                        game.popups.hide(purchaseHintsPopup, 1, 1, null, new PopupManager.Callback() {
                            @Override
                            public void onDone() {
                                useHintPopup.setHints(game.player.getHints());
                                game.popups.show(useHintPopup, 3, 0, null);
                            }
                        });

                        game.adBannerHeight = 0;
                        game.consent.adsFree = true;
                        game.ads.adsDisabled = true;
                        game.consent.reloadAds();
                        game.consent.applyConsent(false);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                game.saveManager.save(false);
                            }
                        }).start();
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        });

        happyHourPurchaseHintsPopup = new HappyHourPurchaseHintsPopup(g.assets.skin, g.strings, g.buttonClickListener, g.adBannerHeight, g.buttonClickListener, new HappyHourPurchaseHintsPopup.HappyHourPurchaseHintsListener() {
            @Override
            public void onClose() {
                // After a win, closing returns to the level-complete popup; during play it just
                // hides over the puzzle.
                if (levelComplete) {
                    game.popups.hide(happyHourPurchaseHintsPopup, 0, FADE_TIME, e.L);
                    game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
                } else
                    game.popups.hide(happyHourPurchaseHintsPopup, 1, 1, e.A);
            }

            @Override
            public void onCancel() {
                // On cancel after a win, the level-complete popup waits for the hide callback
                // instead of fading in alongside it as onClose does.
                if (levelComplete)
                    game.popups.hide(happyHourPurchaseHintsPopup, 1, 1, e.A, new PopupManager.Callback() {
                        @Override
                        public void onDone() {
                            game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
                        }
                    });
                else
                    game.popups.hide(happyHourPurchaseHintsPopup, 1, 1, e.A);
            }

            @Override
            public void onPurchase(String productId) {
                game.billing.purchase(productId, new PurchaseCallback() {
                    @Override
                    public void onPurchased(String productId) {
                        // Happy-hour ids map to 12, 30, 100 or 250 hints; this list has no 5-hint
                        // entry.
                        int hintsBought = 0;
                        if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.12hints"))
                            hintsBought = 12;
                        else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.30hints"))
                            hintsBought = 30;
                        else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.100hints"))
                            hintsBought = 100;
                        else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.250hints"))
                            hintsBought = 250;
                        game.player.addHints(hintsBought);
                        purchaseHintsPopup.setHints(hintsBought);
                        happyHourPurchaseHintsPopup.setHints(hintsBought);
                        game.sound.play(game.assets.sfxPurchase);

                        game.tracker.logGameScreen(Palette.GameType.valueOf(LevelScreen.this.gameType), mode, Palette.Difficulty.valueOf(LevelScreen.this.category), LevelScreen.this.level);

                        // After a win the purchase leads back to the level-complete popup. During
                        // play it reopens the hint popup with the new count.
                        if (levelComplete) {
                            game.popups.hide(happyHourPurchaseHintsPopup, 0, FADE_TIME, e.L);
                            game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
                        } else {
                            game.popups.hide(happyHourPurchaseHintsPopup, 1, 1, null, new PopupManager.Callback() {
                                @Override
                                public void onDone() {
                                    useHintPopup.setHints(game.player.getHints());
                                    game.popups.show(useHintPopup, 3, 0, null);
                                }
                            });
                        }

                        game.adBannerHeight = 0;
                        game.consent.adsFree = true;
                        game.ads.adsDisabled = true;
                        game.consent.reloadAds();
                        game.consent.applyConsent(false);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                game.saveManager.save(false);
                            }
                        }).start();
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        }, g.timeFormatter);

        welcomeDiscountPopup = new WelcomeDiscountPopup(g.assets.skin, theme, g.strings, Palette.GameType.valueOf(this.gameType), g.buttonClickListener, g.buttonClickListener, new WelcomeDiscountPopup.WelcomeDiscountListener() {
            @Override
            public void onAccept() {
                // Success closes the popup, stops the short offer clock, takes the badge off the
                // stage, adds 50 hints and disables ads.
                game.billing.purchase("com.lantavik.puzzledom.puzzlesallinone.iap.welcomediscount", new PurchaseCallback() {
                    @Override
                    public void onPurchased(String productId) {
                        if (levelComplete) {
                            game.popups.hide(welcomeDiscountPopup, 0, FADE_TIME, e.M);
                            game.popups.show(levelCompletePopup, 1, FADE_TIME, e.M);
                        } else
                            game.popups.hide(welcomeDiscountPopup, 4, 0, null);
                        game.offers.stopShortTimer();
                        game.stage.d().removeValue(welcomeDiscountTable, true);
                        game.player.addHints(50);
                        purchaseHintsPopup.setHints(50);
                        happyHourPurchaseHintsPopup.setHints(50);
                        game.sound.play(game.assets.sfxPurchase);

                        game.adBannerHeight = 0;
                        game.consent.adsFree = true;
                        game.ads.adsDisabled = true;
                        game.consent.reloadAds();
                        game.consent.applyConsent(false);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                game.saveManager.save(false);
                            }
                        }).start();
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }

            @Override
            public void onDecline() {
                // Declining follows the same levelComplete split as the other offer popups.
                if (levelComplete) {
                    game.popups.hide(welcomeDiscountPopup, 0, FADE_TIME, e.M);
                    game.popups.show(levelCompletePopup, 1, FADE_TIME, e.M);
                } else
                    game.popups.hide(welcomeDiscountPopup, 4, 0, null);
            }
        });

        happyHourPopup = new HappyHourPopup(g.assets.skin, theme, g.strings, Palette.GameType.valueOf(this.gameType), g.buttonClickListener, g.buttonClickListener, new HappyHourPopup.HappyHourListener() {
            @Override
            public void onBuy() {
                // Buy opens the happy-hour price list only after this popup's hide completes, with
                // different hide arguments after a win than during play.
                if (levelComplete) {
                    game.popups.hide(happyHourPopup, 1, FADE_TIME, e.L, new PopupManager.Callback() {
                        @Override
                        public void onDone() {
                            happyHourPurchaseHintsPopup.setPricing(game.player.getCoins(), game.player.getHints(), game.offers.getLongRemaining());
                            game.popups.show(happyHourPurchaseHintsPopup, 1, 1, null);
                        }
                    });
                } else {
                    game.popups.hide(happyHourPopup, 4, 0, null, new PopupManager.Callback() {
                        @Override
                        public void onDone() {
                            happyHourPurchaseHintsPopup.setPricing(game.player.getCoins(), game.player.getHints(), game.offers.getLongRemaining());
                            game.popups.show(happyHourPurchaseHintsPopup, 1, 1, null);
                        }
                    });
                }
            }

            @Override
            public void onClose() {
                if (levelComplete) {
                    game.popups.hide(happyHourPopup, 0, FADE_TIME, e.M);
                    game.popups.show(levelCompletePopup, 1, FADE_TIME, e.M);
                } else
                    game.popups.hide(happyHourPopup, 4, 0, null);
            }

            // When the offer runs out, the long timer also stops and the badge leaves the stage,
            // besides the usual close path.
            @Override
            public void onEnd() {
                if (levelComplete) {
                    game.popups.hide(happyHourPopup, 0, FADE_TIME, e.M);
                    game.popups.show(levelCompletePopup, 1, FADE_TIME, e.M);
                } else
                    game.popups.hide(happyHourPopup, 4, 0, null);
                game.offers.stopLongTimer();
                game.stage.d().removeValue(happyHourTable, true);
            }
        });

        // Accept stores status 2, initialises ads and applies consent. Decline stores 3 without
        // initAds. Each hands over to a confirmation popup whose confirm returns to the
        // level-complete popup.
        consentPopup = new ConsentPopup(g.assets.skin, theme, g.strings, g.buttonClickListener, new ConsentPopup.ConsentListener() {
            @Override
            public void onAccept() {
                game.consent.setConsentStatus(2);
                game.consent.saveConsent();
                game.ads.initAds();
                game.consent.applyConsent(true);
                game.popups.hide(consentPopup, 0, FADE_TIME, e.M);
                game.popups.show(consentPopupOk, 1, FADE_TIME, e.M);
                game.tracker.trackEvent("accept_personalized_ads", null);
            }

            @Override
            public void onDecline() {
                game.consent.setConsentStatus(3);
                game.consent.saveConsent();
                game.consent.applyConsent(true);
                game.popups.hide(consentPopup, 0, FADE_TIME, e.M);
                game.popups.show(consentPopupCancel, 1, FADE_TIME, e.M);
                game.tracker.trackEvent("decline_personalized_ads", null);
            }
        });

        consentPopupOk = new ConsentOkPopup(g.assets.skin, theme, g.strings, g.buttonClickListener, new ConsentOkPopup.ConsentOkListener() {
            @Override
            public void onConfirm() {
                game.popups.hide(consentPopupOk, 0, FADE_TIME, e.M);
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.M);
            }
        });

        consentPopupCancel = new ConsentCancelPopup(g.assets.skin, theme, g.strings, g.buttonClickListener, new ConsentCancelPopup.ConsentCancelListener() {
            @Override
            public void onConfirm() {
                game.popups.hide(consentPopupCancel, 0, FADE_TIME, e.M);
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.M);
            }
        });

        gameUnlockedPopup = new GameUnlockedPopup(g.assets.skin, theme, g.strings, Palette.GameType.valueOf(this.gameType), g.buttonClickListener, g.buttonClickListener, new GameUnlockedPopup.GameUnlockedListener() {
            @Override
            public void onPlay() {
                // Play waits for the hide, then fades to the unlocked game's gradient and builds
                // its easy level 1 by reflection with true and false as trailing flags. Failures
                // are printed and the screen stays.
                game.popups.hide(gameUnlockedPopup, 4, FADE_TIME, e.L, new PopupManager.Callback() {
                    @Override
                    public void onDone() {
                        fadeOutToAnotherScreen(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Class gameClass = Class.forName("com.lantavik.puzzledom.puzzlesallinone." + unlockedGame.name() + ".screen.GameScreen");
                                    Constructor gameScreenConstructor = gameClass.getConstructor(new Class[]{PuzzleGame.class, String.class, String.class, int.class, boolean.class, boolean.class});
                                    BaseScreen gameScreen = (BaseScreen) gameScreenConstructor.newInstance(new Object[]{game, unlockedGame.name(), Palette.Difficulty.easy.name(), 1, true, false});
                                    game.setScreen(gameScreen);
                                } catch (ClassNotFoundException ex) {
                                    ex.printStackTrace();
                                } catch (NoSuchMethodException ex) {
                                    ex.printStackTrace();
                                } catch (InstantiationException ex) {
                                    ex.printStackTrace();
                                } catch (IllegalAccessException ex) {
                                    ex.printStackTrace();
                                } catch (InvocationTargetException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }, Palette.gradients.get(unlockedGame).top(), Palette.gradients.get(unlockedGame).bottom());
                    }
                });
            }

            @Override
            public void onClose() {
                // Closing the unlock popup returns to the level-complete popup without switching
                // games.
                game.popups.hide(gameUnlockedPopup, 4, FADE_TIME, e.L);
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
            }
        });

        // Copies of this game type's gradient ends; see the field comments for why they are
        // copies.
        bgColorTop = new Color(Palette.gradients.get(Palette.GameType.valueOf(this.gameType)).top());
        bgColorBottom = new Color(Palette.gradients.get(Palette.GameType.valueOf(this.gameType)).bottom());

        hintsNotAllowedPopup = new HintsNotAllowedPopup(g.assets.skin, theme, g.strings, g.buttonClickListener, new HintsNotAllowedPopup.HintsNotAllowedListener() {
            @Override
            public void onClose() {
                game.popups.hide(hintsNotAllowedPopup, 4, 0, null);
            }
        });

        showLevelCompleteRunnable = new Runnable() {
            @Override
            public void run() {
                game.sound.play(game.assets.sfxLevelComplete);
                // The sound plays first, and the show call is handed to an.b with the configured
                // delay.
                an.b(new an.a_2() {
                    @Override
                    public void run() {
                        game.popups.show(levelCompletePopup, 0, new PopupManager.Callback() {
                            @Override
                            public void onDone() {
                                // The bar is updated and missions are refreshed only after the
                                // popup is up, and only if this level counted toward an open
                                // objective.
                                if (hasToUpdateMission) {
                                    updateMissionProgress();
                                    game.missions.refreshMissions();
                                }
                                // The exp sound loops (the true argument) only when experience was
                                // gained and the back key hasn't cancelled it. setExpGained runs
                                // either way.
                                if (expGained > 0 && !cancelPlayExpBarSound)
                                    game.sound.play(game.assets.sfxExp, true);
                                levelCompletePopup.setExpGained(expGained);
                            }
                        });
                    }
                }, level_complete_popup_delay);
            }
        };

        levelUpPopup = new LevelUpPopup(g.assets.skin, theme, g.strings, g.buttonClickListener, new LevelUpPopup.LevelUpListener() {
            @Override
            public void onContinue() {
                // undoLevelUpTask.a() is called before deciding which popup follows.
                undoLevelUpTask.a();
                unlockedGame = null;
                // Every game type whose unlock level equals playerLevel starts loading; if several
                // match, unlockedGame keeps the last in Palette.types order. render finishes the
                // load through loadingUnlockedGameAssets.
                for (Palette.GameType gametype : Palette.types)
                    if (Palette.unlockLevels.get(gametype) != null && Palette.unlockLevels.get(gametype) == game.player.playerLevel) {
                        unlockedGame = gametype;
                        game.assets.load(unlockedGame);
                        loadingUnlockedGameAssets = true;
                    }
                // With no unlock, the screen goes back to the level-complete popup. Otherwise the
                // unlock popup gets the localised game name and plays its sound once shown.
                if (unlockedGame == null) {
                    game.popups.hide(levelUpPopup, 4, FADE_TIME, e.L);
                    game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
                } else {
                    gameUnlockedPopup.setMessage(game.strings.get("gameunlockedpopup.message", game.strings.get("game." + unlockedGame.name())));
                    game.popups.hide(levelUpPopup, 0, FADE_TIME, e.L);
                    game.popups.show(gameUnlockedPopup, 1, FADE_TIME, e.L, new PopupManager.Callback() {
                        @Override
                        public void onDone() {
                            game.sound.play(game.assets.sfxGameUnlocked);
                        }
                    });
                }
            }
        });

        missionCompletePopup = new MissionCompletePopup(g.assets.skin, theme, g.strings, g.missions.getMissionNumber(), g.buttonClickListener, new MissionCompletePopup.MissionCompleteListener() {
            @Override
            public void onContinue() {
                // Continue leads to the missions list, filled with the current mission and its
                // number, opened after this popup's hide completes.
                game.popups.hide(missionCompletePopup, 1, FADE_TIME, e.L, new PopupManager.Callback() {
                    @Override
                    public void onDone() {
                        missionsPopup.setMissions(game.missions.getCurrentMission(), game.missions.getMissionNumber());
                        game.popups.show(missionsPopup, 1, 1, null);
                    }
                });
            }
        });
        missionUnlockedPopup = new MissionUnlockedPopup(g.assets.skin, theme, g.strings, g.buttonClickListener, g.buttonClickListener, new MissionUnlockedPopup.MissionUnlockedListener() {
            @Override
            public void onOpen() {
                game.popups.hide(missionUnlockedPopup, 1, FADE_TIME, e.L, new PopupManager.Callback() {
                    @Override
                    public void onDone() {
                        missionsPopup.setMissions(game.missions.getCurrentMission(), game.missions.getMissionNumber());
                        game.popups.show(missionsPopup, 1, 1, null);
                    }
                });
            }

            @Override
            public void onClose() {
                game.popups.hide(missionUnlockedPopup, 1, FADE_TIME, e.L);
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
            }
        });

        missionsPopup = new MissionsPopup(g.assets.skin, g.strings, g.buttonClickListener, g.adBannerHeight, topSafeSpace, bottomSafeSpace, new MissionsPopup.MissionsListener() {
            @Override
            public void onClose() {
                // Close clears the mission flag on the level-complete popup before returning to
                // it. onGoNext instead waits for the hide, then calls goToNextMission.
                levelCompletePopup.setMission(false);
                game.popups.hide(missionsPopup, 0, FADE_TIME, e.L);
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
            }

            @Override
            public void onGoNext() {
                game.popups.hide(missionsPopup, 1, FADE_TIME, e.L, new PopupManager.Callback() {
                    @Override
                    public void onDone() {
                        goToNextMission();
                    }
                });
            }
        });


        // Menu panel holding the home, info and back buttons, placed at the HUD's l() and m() plus
        // 12 each. showMenu and hideMenu reposition it relative to hud.m().
        menuTable = new n();
        menuTable.a(g.assets.skin.f("menu_bg"));
        menuTable.T().d(0);
        menuTable.a(Palette.styles.get(this.gameType).background);

        CloseButton homeButton = new CloseButton(g.assets.skin, "button_home_" + this.gameType);
        homeButton.c(100, 102);
        homeButton.R().a(64.5f, 61.5f);
        homeButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                // Home button: the same TitleScreen exit as the level-complete Home.
                fadeOutToAnotherScreen(new Runnable() {
                    @Override
                    public void run() {
                        game.setScreen(new TitleScreen(game));
                    }
                }, Palette.transitionColor, Palette.transitionColor);
            }
        });
        homeButton.a(g.buttonClickListener);

        CloseButton infoButton = new CloseButton(g.assets.skin, "button_info_" + this.gameType);
        infoButton.c(100, 102);
        infoButton.R().a(75, 75);
        infoButton.a(g.buttonClickListener);
        infoButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                // Info opens the tutorial popup; its own cancel hides it again.
                game.popups.show(tutorialPopup, 3);
            }
        });

        CloseButton backButton = new CloseButton(g.assets.skin, "button_back_" + this.gameType);
        backButton.c(100, 102);
        backButton.R().a(75, 79);
        backButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                fadeOutToAnotherScreen(new Runnable() {
                    @Override
                    public void run() {
                        // Back returns to level selection for this game type and the current
                        // category.
                        game.setScreen(new LevelSelectScreen(game, Palette.GameType.valueOf(LevelScreen.this.gameType), LevelScreen.this.category, false));
                    }
                }, Palette.transitionColor, Palette.transitionColor);
            }
        });
        backButton.a(g.buttonClickListener);

        menuTable.e(homeButton).a(homeButton.n(), homeButton.o()).e(10);
        menuTable.X();
        menuTable.e(infoButton).a(infoButton.n(), infoButton.o()).e(10);
        menuTable.X();
        menuTable.e(backButton).a(backButton.n(), backButton.o()).e(10);
        menuTable.ah();
        menuTable.a(hud.l() + 12, hud.m() + 12);

        // Hints start allowed; subclasses can clear allowedHints to route the hint button to
        // hintsNotAllowedPopup.
        allowedHints = true;

        genericActor = new com.badlogic.gdx.f.a.b_2() {};
        game.stage.b(genericActor);

        // setGameLogic runs before buildStage. titleLabel must be set by the time the next
        // statements read its style colour.
        setGameLogic();
        buildStage();

        // Timer and caption labels take titleLabel's colour, with the normal and the small font
        // respectively.
        h.a_2 timerLabelStyle = new h.a_2();
        timerLabelStyle.a = g.assets.font;
        timerLabelStyle.b = titleLabel.E().b;

        h.a_2 captionLabelStyle = new h.a_2();
        captionLabelStyle.a = g.assets.smallFont;
        captionLabelStyle.b = titleLabel.E().b;

        welcomeDiscountTable = new n();

        CloseButton welcomeDiscountButton = new CloseButton(g.assets.skin, "button_welcome_offer_" + this.gameType);
        welcomeDiscountButton.c(75, 75);
        welcomeDiscountTable.e(welcomeDiscountButton).a(welcomeDiscountButton.n(), welcomeDiscountButton.o());
        // The initial text is the formatter's output for 3601000 ms. Live updates use timer * 1000
        // + 1000, so 59.4 seconds left shows 60400 ms, and 0 left still shows 1000 ms.
        welcomeDiscountTimeLabel = new h(g.timeFormatter.format(3601000L), timerLabelStyle);
        welcomeDiscountTimeLabel.d(welcomeDiscountTimeLabel.N());
        welcomeDiscountTimeLabel.d(1);

        h discountCaptionLabel = new h(game.strings.get("welcomediscountlabel.text"), captionLabelStyle);

        n welcomeCaptionTable = new n();
        welcomeCaptionTable.e(discountCaptionLabel);
        welcomeCaptionTable.X();
        welcomeCaptionTable.e(welcomeDiscountTimeLabel);
        welcomeCaptionTable.c(welcomeCaptionTable.N(), welcomeCaptionTable.O());
        welcomeDiscountTable.e(welcomeCaptionTable).a(welcomeCaptionTable.n(), welcomeCaptionTable.o()).g(20);
        welcomeDiscountTable.c(true);
        welcomeDiscountTable.f(0.75f);
        // The badge reopens the discount popup with the product price and the running
        // welcomeOfferTimer.
        welcomeDiscountButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                welcomeDiscountPopup.setButtonText(welcomeDiscountProduct.price);
                welcomeDiscountPopup.setTimeLeft(welcomeOfferTimer);
                game.popups.show(welcomeDiscountPopup, 3, 0, null, new PopupManager.Callback() {
                    @Override
                    public void onDone() {
                        game.sound.play(game.assets.sfxWelcome);
                    }
                });
            }
        });
        welcomeDiscountButton.a(g.buttonClickListener);

        welcomeDiscountTable.c(welcomeDiscountTable.N(), welcomeDiscountTable.O());

        happyHourTable = new n();

        CloseButton happyHourButton = new CloseButton(g.assets.skin, "button_sale_" + this.gameType);
        happyHourButton.c(75, 75);
        happyHourTable.e(happyHourButton).a(happyHourButton.n(), happyHourButton.o());
        happyHourTimeLabel = new h(g.timeFormatter.format(3601000L), timerLabelStyle);
        happyHourTimeLabel.d(happyHourTimeLabel.N());
        happyHourTimeLabel.d(1);

        h happyHourCaptionLabel = new h(game.strings.get("happyhourlabel.text"), captionLabelStyle);

        n happyHourCaptionTable = new n();
        happyHourCaptionTable.e(happyHourCaptionLabel);
        happyHourCaptionTable.X();
        happyHourCaptionTable.e(happyHourTimeLabel);
        happyHourCaptionTable.c(happyHourCaptionTable.N(), happyHourCaptionTable.O());
        happyHourTable.e(happyHourCaptionTable).a(happyHourCaptionTable.n(), happyHourCaptionTable.o()).g(20);
        happyHourTable.c(true);
        happyHourTable.f(0.75f);
        happyHourButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                happyHourPurchaseHintsPopup.setPricing(game.player.getCoins(), game.player.getHints(), game.offers.getLongRemaining());
                game.popups.show(happyHourPurchaseHintsPopup, 1, 1, null);
            }
        });
        happyHourButton.a(g.buttonClickListener);

        happyHourTable.c(happyHourTable.N(), happyHourTable.O());

        // Badges appear only for offers already active when the screen is built. Each one's x is
        // hudWidth minus n()*v() minus 20, and its y is hudHeight minus 165 minus o()*w().
        if (g.offers.isShortActive()) {
            welcomeOfferTimer = g.offers.getShortRemaining();
            welcomeDiscountTimeLabel.a(game.timeFormatter.format((long) (welcomeOfferTimer * 1000) + 1000));

            welcomeDiscountTable.a(hudWidth - welcomeDiscountTable.n() * welcomeDiscountTable.v() - 20, hudHeight - 165 - welcomeDiscountTable.o() * welcomeDiscountTable.w());
            game.stage.b(welcomeDiscountTable);
            welcomeDiscountActive = true;
        }

        if (g.offers.isLongActive()) {
            happyHourTimer = g.offers.getLongRemaining();
            happyHourTimeLabel.a(game.timeFormatter.format((long) (happyHourTimer * 1000) + 1000));

            happyHourTable.a(hudWidth - happyHourTable.n() * happyHourTable.v() - 20, hudHeight - 165 - happyHourTable.o() * happyHourTable.w());
            game.stage.b(happyHourTable);
            happyHourActive = true;

            // With both offers active, the happy-hour badge's x becomes the welcome badge's l()
            // minus its own n() minus 20, at the same y formula.
            if (g.offers.isShortActive())
                happyHourTable.a(welcomeDiscountTable.l() - happyHourTable.n() - 20, hudHeight - 165 - happyHourTable.o() * happyHourTable.w());
        }

        // Built now but added to the stage only by minimizeLevelCompleteWindow.
        maximizeLevelCompleteButton = new com.badlogic.gdx.f.a.b.a_2(g.assets.skin, "button_level_complete_maximize");
        maximizeLevelCompleteButton.c(150, 150);
        maximizeLevelCompleteButton.a(g.buttonClickListener);
        maximizeLevelCompleteButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                maximizeLevelCompleteWindow();
            }
        });

        titleLabel.e(35);
        titleLabel.c(hud.m() - titleLabel.o());

        // Sums every objective's counts, each capped at its target, and picks out this game and
        // category's own pair. Example: objectives at 7 of 5 and 2 of 10 give 5 + 2 = 7 of 15
        // overall; if the second is this screen's, the bar reads 2 of 10.
        float completedLevels = 0;
        float totalLevels = 0;
        float totalCompletedLevels = 0;
        float totalTotalLevels = 0;
        boolean drawMissionBar = false;

        MissionGO currentMission = game.missions.getCurrentMission();
        if (currentMission != null && game.missions.hasMission()) {
            for (MissionLevelObjectiveGO mlo : currentMission.getLevelObjectives()) {
                float totLevels = mlo.getCompletedLevels(); //if overflow, for calculation of missions completed
                float totLevelsToComplete = mlo.getLevelsToComplete();
                if (totLevels > totLevelsToComplete)
                    totLevels = totLevelsToComplete;
                totalCompletedLevels += totLevels;
                totalTotalLevels += totLevelsToComplete;

                // Only an objective for this game type and category turns the bar on; if several
                // match, the last one's counts are kept.
                if (mlo.getCategory().name().equals(this.category) && mlo.getGameType().name().equals(this.gameType)) {
                    totalLevels = mlo.getLevelsToComplete();
                    completedLevels = mlo.getCompletedLevels();
                    if (completedLevels > totalLevels)
                        completedLevels = totalLevels;
                    drawMissionBar = true;
                }
            }
        }

        if (drawMissionBar) {

            GameStyle style = Palette.styles.get(this.gameType);

            com.badlogic.gdx.f.a.b.j.a_2 progressBarStyle = new com.badlogic.gdx.f.a.b.j.a_2();
            progressBarStyle.e = g.assets.skin.a(g.assets.skin.f("progressbar"), style.knobColor);
            progressBarStyle.f = g.assets.skin.a(g.assets.skin.f("progressbar"), style.knobBeforeColor);
            // Range 0 to 1 in steps of 0.001, set to completedLevels / totalLevels, so 2 of 10
            // gives 0.2.
            missionProgressBar = new com.badlogic.gdx.f.a.b.j(0, 1, 0.001f, false, progressBarStyle);
            missionProgressBar.g(completedLevels / totalLevels);
            missionProgressBar.c(270, 35);
            missionProgressBar.a(com.badlogic.gdx.math.e.a);
            missionProgressBar.i(1);
            missionProgressBar.a(hudWidth * 0.5f - missionProgressBar.n() * 0.5f, hud.m() - missionProgressBar.o());

            game.stage.b(missionProgressBar);

            // Shows "done/total" as whole numbers, or the complete string once the capped count
            // equals the target.
            String progressBarText = game.strings.get("missionprogressbar.text", game.strings.get("game." + this.gameType), (int) completedLevels + "/" + (int) totalLevels);
            if (completedLevels == totalLevels)
                progressBarText = game.strings.get("missionprogressbar.text", game.strings.get("game." + this.gameType), game.strings.get("missionprogressbar.complete"));

            h progressLabel = new h(progressBarText, g.assets.skin, "label_mission_progress_bar");

            progressLabel.a(missionProgressBar.l(), missionProgressBar.m(), missionProgressBar.n(), missionProgressBar.o());
            progressLabel.d(1);
            progressLabel.a(Palette.gameTypeColors.get(Palette.GameType.valueOf(this.gameType)));

            missionProgressTable = new n();
            missionProgressTable.e(progressLabel).a(progressLabel.n(), progressLabel.o());
            missionProgressTable.a(progressLabel.l(), progressLabel.m(), progressLabel.n(), progressLabel.o());
            game.stage.b(missionProgressTable);

            // Whole-mission percent from the capped sums, truncated by the int cast: 7 of 15 is
            // 46.6, shown as 46.
            String missionPercentCompleteText = game.strings.get("missionprogressbar.percentcomplete", game.missions.getMissionNumber(), (int) (totalCompletedLevels / totalTotalLevels * 100));
            missionPercentLabel = new h(missionPercentCompleteText, g.assets.skin, "label_mission_progress_bar");
            missionPercentLabel.a(titleLabel.E().b);
            missionPercentLabel.c(270, 25);
            missionPercentLabel.d(1);
            missionPercentLabel.a(hudWidth * 0.5f - missionPercentLabel.n() * 0.5f, progressLabel.m() - missionPercentLabel.o());
            game.stage.b(missionPercentLabel);

            hud.c(missionPercentLabel.A() + 1);

            // When the label's N() is more than 90% of the table's n(), f() receives n()*0.9 /
            // N(). For example, an n() of 270 and an N() of 300 give 243 / 300 = 0.81.
            if (progressLabel.N() > missionProgressTable.n() * 0.9f) {
                missionProgressTable.c(true);
                missionProgressTable.d(missionProgressTable.n() * 0.5f, missionProgressTable.o() * 0.5f);
                missionProgressTable.f(missionProgressTable.n() * 0.9f / progressLabel.N());
            }
        }

        // Picks the entry animation from the constructor's fadeIn flag.
        if (this.comesFromAnotherScreen)
            fadeInFromAnotherScreen();
        else
            fadeInFromSameScreen();
    }

    /**
     * Hook run by the constructor after setGameLogic; empty here.
     */
    protected void buildStage() {

    }

    /**
     * Hook run by the constructor before buildStage; empty here.
     */
    protected void setGameLogic() {

    }

    private void hintButtonAction() {
        // Hints disallowed or an open menu both lead to hintsNotAllowedPopup. Otherwise zero or
        // fewer hints open the no-hints popup, and a positive count opens the use-hint popup
        // showing that count.
        if (allowedHints && !menuVisible) {
            int hintsLeft = game.player.getHints();
            if (hintsLeft <= 0)
                game.popups.show(noMoreHintsPopup, 3, 0, null);
            else {
                useHintPopup.setHints(hintsLeft);
                game.popups.show(useHintPopup, 3, 0, null);
            }
        } else {
            game.popups.show(hintsNotAllowedPopup, 3, 0, null);
        }
    }

    //to override for changes when using a clue
    public void useClue() {

    }

    /**
     * Called by the HUD restart button after its analytics event; empty here.
     */
    public void reset() {

    }

    //to override for changes when undoing last action
    public void undoLastMove() {

    }

    public void levelComplete() {
        // The work sits in an anonymous Runnable that is run immediately, so all of it happens
        // synchronously within this call.
        new Runnable() {
            @Override
            public void run() {
                // The flag is set and the HUD and menu are disabled before any popup appears, so
                // the board can't be played further.
                levelComplete = true;
                hud.disableAllActions();
                menuTable.a(com.badlogic.gdx.f.a.i.disabled);

                // Reading the player level before and after awardExp shows whether this level
                // caused a level-up.
                int preLevel = game.player.playerLevel;
                expGained = game.player.awardExp(gameType, category, level, gameTime);
                int postLevel = game.player.playerLevel;
                levelCompletePopup.setLevel(postLevel);

                // The mission unlock is flagged only when the level rose and the new level is
                // exactly 5. A jump from 4 past 5 in one award doesn't set it.
                if (postLevel > preLevel && postLevel == 5) {
                    showMissionUnlocked = true;
                    missionUnlockedShowed = false;
                    game.missions.refreshMissions();
                }

                // hasToUpdateMission is decided before recordLevel, so it reflects whether the
                // objective was still open before this level counted.
                if (game.missions.hasMission()) {
                    for (MissionLevelObjectiveGO mlo : game.missions.getCurrentMission().getLevelObjectives()) {
                        if (mlo.getGameType().name().equals(gameType) && mlo.getCategory().name().equals(category))
                            if (!mlo.isObjectiveComplete())
                                hasToUpdateMission = true;
                    }

                    game.missions.recordLevel(gameType, category, level);

                    // Once the mission is accomplished, isMission is cleared so Next advances
                    // normally, and missionAccomplished queues the mission-complete popup in the
                    // Next chain.
                    if (game.missions.isAccomplished()) {
                        isMission = false;
                        missionAccomplished = true;
                    }
                }

                Map<String, Object> params = new HashMap<String, Object>();
                System.out.println(gameType + " " + category);
                params.put("game", ScreenTracker.typeNames.get(Palette.GameType.valueOf(gameType)));
                params.put("category", ScreenTracker.difficultyNames.get(Palette.Difficulty.valueOf(category)));
                params.put("level", Integer.valueOf(level));
                game.tracker.trackEvent("level_complete", params);

                // Stats record the completion and player level only when experience was awarded.
                if (expGained > 0) {
                    game.stats.recordLevelComplete(Palette.GameType.valueOf(gameType), Palette.Difficulty.valueOf(category));
                    game.stats.recordPlayerLevel(game.player.playerLevel);
                }

                // Passes showLevelCompleteRunnable to com.badlogic.gdx.h.a.a as the last step,
                // after all the state above is set.
                com.badlogic.gdx.h.a.a(showLevelCompleteRunnable);
            }
        }.run();
    }

    /**
     * Recomputes the bar after a level is recorded. Counts are capped per objective before they
     * are summed, as in the constructor, so the percent never exceeds 100.
     */
    private void updateMissionProgress() {
        MissionGO currentMission = game.missions.getCurrentMission();
        // Both the mission and the bar must exist; the bar exists only if this game and category
        // had an objective when the screen was built.
        if (currentMission != null && missionProgressBar != null) {
            float completedLevels = 0;
            float totalLevels = 0;
            float totalCompletedLevels = 0;
            float totalTotalLevels = 0;
            for (MissionLevelObjectiveGO mlo : currentMission.getLevelObjectives()) {
                float totLevels = mlo.getCompletedLevels();
                float totLevelsToComplete = mlo.getLevelsToComplete();
                if (totLevels > totLevelsToComplete)
                    totLevels = totLevelsToComplete;
                totalCompletedLevels += totLevels;
                totalTotalLevels += totLevelsToComplete;

                if (mlo.getGameType().name().equals(gameType) && mlo.getCategory().name().equals(category)) {
                    completedLevels = mlo.getCompletedLevels();
                    totalLevels = mlo.getLevelsToComplete();
                    if (completedLevels > totalLevels)
                        completedLevels = totalLevels;
                }

            }
            if (totalCompletedLevels > totalTotalLevels)
                totalCompletedLevels = totalTotalLevels;
            // Bar fraction for this game and category only; 3 of 10 gives 0.3.
            float percentProgress = completedLevels / totalLevels;

            missionProgressBar.g(percentProgress);

            int percentComplete = (int) (totalCompletedLevels / totalTotalLevels * 100);
            String progressBarText = game.strings.get("missionprogressbar.text", game.strings.get("game." + this.gameType), (int) completedLevels + "/" + (int) totalLevels);
            if (completedLevels == totalLevels)
                progressBarText = game.strings.get("missionprogressbar.text", game.strings.get("game." + this.gameType), game.strings.get("missionprogressbar.complete"));
            String missionPercentCompleteText = game.strings.get("missionprogressbar.percentcomplete", game.missions.getMissionNumber(), percentComplete);
            missionPercentLabel.a(missionPercentCompleteText);
            // Reaches the progress label through the b() of the first entry in
            // missionProgressTable.Y(). This relies on the constructor adding progressLabel to
            // that table first.
            h missionProgressTableLabel = (h) ((com.badlogic.gdx.f.a.b.c) missionProgressTable.Y().get(0)).b();
            missionProgressTableLabel.a(progressBarText);
        }
    }

    @Override
    public void backButtonPressed() {
        // Branches test stage membership in a fixed order, and only the first popup found is
        // handled. When that popup's b() isn't empty, the press is dropped and no later branch is
        // tried.
        if (game.stage.d().contains(rateUsPopup, true)) { //block any user input while popup active
            if (rateUsPopup.b().size == 0) {
                game.popups.hide(rateUsPopup, 4, FADE_TIME, e.M);
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.M);
            }
        } else if (game.stage.d().contains(vipPopup, true)) { //block any user input while popup active
            if (vipPopup.b().size == 0) {
                game.popups.hide(vipPopup, 4, FADE_TIME, e.M);
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.M);
            }
        } else if (game.stage.d().contains(levelUpPopup, true)) {
            if (levelUpPopup.b().size == 0) {
                // For the level-up popup, undoLevelUpTask.a() comes first, then the same hide and
                // show that its run body performs.
                undoLevelUpTask.a();
                game.popups.hide(levelUpPopup, 4, FADE_TIME, e.L);
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
            }
        } else if (game.stage.d().contains(tutorialPopup, true)) { //block any user input while popup active
            if (tutorialPopup.b().size == 0)
                game.popups.hide(tutorialPopup, 4);
        } else if (game.stage.d().contains(purchaseHintsPopup, true)) { //block any user input while popup active
            if (purchaseHintsPopup.b().size == 0) {
                // Closing the shop re-logs the game screen before hiding.
                game.tracker.logGameScreen(Palette.GameType.valueOf(gameType), mode, Palette.Difficulty.valueOf(category), level);

                game.popups.hide(purchaseHintsPopup, 1, 1, e.A);
            }
        } else if (game.stage.d().contains(happyHourPurchaseHintsPopup, true)) { //block any user input while popup active
            if (happyHourPurchaseHintsPopup.b().size == 0) {
                // Same levelComplete split as the happy-hour popup's own onClose.
                if (levelComplete) {
                    game.popups.hide(happyHourPurchaseHintsPopup, 0, FADE_TIME, e.L);
                    game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
                } else
                    game.popups.hide(happyHourPurchaseHintsPopup, 1, 1, e.A);
            }
        } else if (game.stage.d().contains(missionCompletePopup, true)) { //block any user input while popup active
            if (missionCompletePopup.b().size == 0) {
                // Back on the mission-complete popup goes straight to the level-complete popup,
                // skipping the missions list that Continue opens.
                game.popups.hide(missionCompletePopup, 0, FADE_TIME, e.L);
                game.popups.show(levelCompletePopup, 0, FADE_TIME, e.L);
            }
        } else if (game.stage.d().contains(missionUnlockedPopup, true)) { //block any user input while popup active
            if (missionUnlockedPopup.b().size == 0) {
                game.popups.hide(missionUnlockedPopup, 1, FADE_TIME, e.L);
                game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
            }
        } else if (game.stage.d().contains(missionsPopup, true)) { //block any user input while popup active
            if (missionsPopup.b().size == 0) {
                // Back from the missions list returns to the level-complete popup, but unlike its
                // onClose it leaves the popup's mission flag as it was.
                game.popups.hide(missionsPopup, 0, FADE_TIME, e.L);
                game.popups.show(levelCompletePopup, 0, FADE_TIME, e.L);
            }
        } else if (game.stage.d().contains(useHintPopup, true)) { //block any user input while popup active
            if (useHintPopup.b().size == 0)
                game.popups.hide(useHintPopup, 4, 0, null);
        } else if (game.stage.d().contains(welcomeDiscountPopup, true)) { //block any user input while popup active
            if (welcomeDiscountPopup.b().size == 0) {
                if (levelComplete) {
                    game.popups.hide(welcomeDiscountPopup, 0, FADE_TIME, e.L);
                    game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
                } else
                    game.popups.hide(welcomeDiscountPopup, 4, 0, null);
            }
        } else if (game.stage.d().contains(happyHourPopup, true)) { //block any user input while popup active
            if (happyHourPopup.b().size == 0) {
                if (levelComplete) {
                    game.popups.hide(happyHourPopup, 0, FADE_TIME, e.L);
                    game.popups.show(levelCompletePopup, 1, FADE_TIME, e.L);
                } else
                    game.popups.hide(happyHourPopup, 4, 0, null);
            }
        } else if (game.stage.d().contains(noMoreHintsPopup, true)) { //block any user input while popup active
            if (noMoreHintsPopup.b().size == 0)
                game.popups.hide(noMoreHintsPopup, 4, 0, null);
        } else if (game.stage.d().contains(hintsNotAllowedPopup, true)) { //block any user input while popup active
            if (hintsNotAllowedPopup.b().size == 0)
                game.popups.hide(hintsNotAllowedPopup, 4, 0, null);
        } else if (game.stage.d().contains(maximizeLevelCompleteButton, true) && maximizeLevelCompleteButton.k()) { //block any user input while move action is pending
            if (maximizeLevelCompleteButton.b().size == 0) {
                game.sound.play(game.assets.sfxMaximize);
                maximizeLevelCompleteWindow();
            }
        } else {
            // With no popup open, the back sound plays, the exp loop stops and is blocked from
            // restarting. If levelCompletePopup is on the stage the screen leaves for level
            // selection; otherwise the key toggles the menu.
            game.sound.play(game.assets.sfxBack);
            game.sound.stop(game.assets.sfxExp);

            cancelPlayExpBarSound = true;

            if (game.stage.d().contains(levelCompletePopup, true))
                fadeOutToAnotherScreen(new Runnable() {
                    @Override
                    public void run() {
                        game.setScreen(new LevelSelectScreen(game, Palette.GameType.valueOf(gameType), category, false));
                    }
                }, Palette.transitionColor, Palette.transitionColor);
            else {
                if (menuVisible)
                    hideMenu();
                else
                    showMenu();
            }
        }
    }

    @Override
    public void render(float delta) {
        // Unlocked-game assets finish loading across frames, and activation waits until progress()
        // equals 1.
        if (loadingUnlockedGameAssets) {
            game.assets.update();
            if (game.assets.progress() == 1) {
                loadingUnlockedGameAssets = false;
                game.assets.activate(unlockedGame);
            }
        }

        // Loading for the next mission may finish after goToNextMission's fade. If the fade
        // already ended (nextMissionScreenReady), the screen switches from here.
        if (updateAssets) {
            game.assets.update();
            if (game.assets.progress() >= 1) {
                updateAssets = false;
                nextMissionLoadedAssets = true;
                if (nextMissionScreenReady)
                    nextMissionChangeScreen();
            }
        }

        // Frames of a second or longer, such as the first one after a pause, aren't counted in
        // gameTime.
        if (delta < 1)
            gameTime += delta;

        if (welcomeDiscountActive) {
            // Countdown clamped at 0. Example: 0.01 left with a 0.016 frame gives -0.006, clamped
            // to 0; the label shows 1000 ms, the flag clears and the badge leaves the stage.
            welcomeOfferTimer -= delta;
            if (welcomeOfferTimer <= 0)
                welcomeOfferTimer = 0;
            welcomeDiscountTimeLabel.a(game.timeFormatter.format((long) (welcomeOfferTimer * 1000) + 1000));
            if (welcomeOfferTimer == 0) {
                welcomeDiscountActive = false;
                game.stage.d().removeValue(welcomeDiscountTable, true);
            }
        }

        if (happyHourActive) {
            // Same countdown, clamp and removal for the long offer badge.
            happyHourTimer -= delta;
            if (happyHourTimer <= 0)
                happyHourTimer = 0;
            happyHourTimeLabel.a(game.timeFormatter.format((long) (happyHourTimer * 1000) + 1000));
            if (happyHourTimer == 0) {
                happyHourActive = false;
                game.stage.d().removeValue(happyHourTable, true);
            }
        }

        // Clears to white, then draws one filled rectangle centred on camera.a and covering
        // screenWidth by screenHeight. bgColorBottom is passed as the first two corner colours and
        // bgColorTop as the last two.
        com.badlogic.gdx.h.b.b().glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        // color and depth buffer bits
        com.badlogic.gdx.h.b.b().glClear(16640);

        game.shapeRenderer.a(camera.f);
        game.shapeRenderer.a(com.badlogic.gdx.graphics.glutils.r.a_2.Filled);
        game.shapeRenderer.a(Color.WHITE);
        game.shapeRenderer.a(camera.a.a - screenWidth * 0.5f, camera.a.b - screenHeight * 0.5f, screenWidth, screenHeight, bgColorBottom, bgColorBottom, bgColorTop, bgColorTop);
        game.shapeRenderer.d();

    }

    @Override
    public void hide() {
        // Calls undoLevelUpTask.a() when b() reports true. Resumes the tween manager in case the
        // menu paused it, and stores gameTime for this game type.
        if (undoLevelUpTask.b())
            undoLevelUpTask.a();

        game.tweenManager.resume();

        game.player.saveGameTime(gameType, gameTime);
    }

    @Override
    public void show() {
        super.show();

        // Every show logs the game screen with mode, difficulty and level.
        game.tracker.logGameScreen(Palette.GameType.valueOf(gameType), mode, Palette.Difficulty.valueOf(category), level);
    }

    @Override
    public void resume() {
        super.resume();

        // Timers are reloaded from game.offers, because render only counted down while frames were
        // drawn.
        happyHourTimer = game.offers.getLongRemaining();
        welcomeOfferTimer = game.offers.getShortRemaining();
    }

    private void minimizeLevelCompleteWindow() {
        // After the popup's 0.25 hide completes, the button is centred on hudWidth at -hudHeight *
        // 0.25. Its sequence then works toward adBannerHeight + 10 + bottomSafeSpace over 0.25,
        // and the button is added to game.stage.
        game.popups.hide(levelCompletePopup, 1, 0.25f, e.C, new PopupManager.Callback() {
            @Override
            public void onDone() {

                maximizeLevelCompleteButton.c();
                maximizeLevelCompleteButton.a(hudWidth * 0.5f - maximizeLevelCompleteButton.n() * 0.5f, -hudHeight * 0.25f);
                maximizeLevelCompleteButton.a(a_2.a(a_2.a(true), a_2.a(maximizeLevelCompleteButton.l(), game.adBannerHeight + 10 + bottomSafeSpace, 0.25f, e.D)));
                game.stage.b(maximizeLevelCompleteButton);
            }
        });
    }

    private void maximizeLevelCompleteWindow() {
        // Reverses minimizing: the button's sequence first works back to -hudHeight * 0.25 over
        // 0.25, then runs a(false). Only its last step shows levelCompletePopup, so the popup's
        // 0.25 show starts after the button's step.
        maximizeLevelCompleteButton.c();
        maximizeLevelCompleteButton.a(a_2.a(a_2.a(maximizeLevelCompleteButton.l(), -hudHeight * 0.25f, 0.25f, e.C), a_2.a(false), a_2.a(new Runnable() {
            @Override
            public void run() {
                game.popups.show(levelCompletePopup, 1, 0.25f, e.D);
            }
        })));
    }

    protected void fadeInFromAnotherScreen() {
        // Each element reads its resting value DY1 first, is set to DY2 = DY1 + hud.o() + 20, then
        // gets a FADE_TIME step back to DY1. With m() 1180 and o() 100 it starts at 1300 and ends
        // at 1180. The reads must come before the set calls, or DY1 would already be shifted.
        float headerDY1 = hud.m();
        float headerDY2 = hud.m() + hud.o() + 20;
        hud.c(headerDY2);
        hud.c();
        hud.a(a_2.a(hud.l(), headerDY1, FADE_TIME, e.D));

        float titleDY1 = titleLabel.m();
        float titleDY2 = titleLabel.m() + hud.o() + 20;
        titleLabel.c();
        titleLabel.c(titleDY2);
        titleLabel.a(a_2.a(titleLabel.l(), titleDY1, FADE_TIME, e.D));

        // The mission bar, its text table and percent label move only when they were created.
        if (missionProgressBar != null) {
            float barDY1 = missionProgressBar.m();
            float barDY2 = barDY1 + hud.o() + 20;
            missionProgressBar.c();
            missionProgressBar.c(barDY2);
            missionProgressBar.a(a_2.a(missionProgressBar.l(), barDY1, FADE_TIME, e.D));

            float barTextDY1 = missionProgressTable.m();
            float barTextDY2 = barTextDY1 + hud.o() + 20;
            missionProgressTable.c();
            missionProgressTable.c(barTextDY2);
            missionProgressTable.a(a_2.a(missionProgressTable.l(), barTextDY1, FADE_TIME, e.D));

            float barPercentDY1 = missionPercentLabel.m();
            float barPercentDY2 = barPercentDY1 + hud.o() + 20;
            missionPercentLabel.c();
            missionPercentLabel.c(barPercentDY2);
            missionPercentLabel.a(a_2.a(missionPercentLabel.l(), barPercentDY1, FADE_TIME, e.D));
        }

        float messageDY1 = messageTable.m();
        float messageDY2 = messageTable.m() + hud.o() + 20;
        messageTable.c();
        messageTable.c(messageDY2);
        messageTable.a(a_2.a(messageTable.l(), messageDY1, FADE_TIME, e.D));

        float menuDY1 = menuTable.m();
        float menuDY2 = menuTable.m() + hud.o() + 20;
        menuTable.c();
        menuTable.c(menuDY2);
        menuTable.a(a_2.a(menuTable.l(), menuDY1, FADE_TIME, e.D));

        float welcomeDY1 = welcomeDiscountTable.m();
        float welcomeDY2 = welcomeDiscountTable.m() + hud.o() + 20;
        welcomeDiscountTable.c();
        welcomeDiscountTable.c(welcomeDY2);
        welcomeDiscountTable.a(a_2.a(welcomeDiscountTable.l(), welcomeDY1, FADE_TIME, e.D));

        float happyDY1 = happyHourTable.m();
        float happyDY2 = happyHourTable.m() + hud.o() + 20;
        happyHourTable.c();
        happyHourTable.c(happyDY2);
        happyHourTable.a(a_2.a(happyHourTable.l(), happyDY1, FADE_TIME, e.D));

    }

    protected void fadeInFromSameScreen() {

    }

    protected void fadeOutToAnotherScreen(Runnable onFinished, Color topColor, Color bottomColor) {
        // Resumed first because showMenu pauses the tween manager, and the home and back buttons
        // that call this sit inside the open menu. Without it the colour tweens below wouldn't
        // advance.
        game.tweenManager.resume();

        // Mirror of the fade-in: each element is reset to its current value and stepped to DY1 +
        // hud.o() + 20 over FADE_TIME.
        float headerDY1 = hud.m();
        float headerDY2 = hud.m() + hud.o() + 20;
        hud.c(headerDY1);
        hud.c();
        hud.a(a_2.a(hud.l(), headerDY2, FADE_TIME, e.C));

        float titleDY1 = titleLabel.m();
        float titleDY2 = titleLabel.m() + hud.o() + 20;
        titleLabel.c();
        titleLabel.c(titleDY1);
        titleLabel.a(a_2.a(titleLabel.l(), titleDY2, FADE_TIME, e.C));

        if (missionProgressBar != null) {
            float barDY1 = missionProgressBar.m();
            float barDY2 = barDY1 + hud.o() + 20;
            missionProgressBar.c();
            missionProgressBar.c(barDY1);
            missionProgressBar.a(a_2.a(missionProgressBar.l(), barDY2, FADE_TIME, e.C));

            float barTextDY1 = missionProgressTable.m();
            float barTextDY2 = barTextDY1 + hud.o() + 20;
            missionProgressTable.c();
            missionProgressTable.c(barTextDY1);
            missionProgressTable.a(a_2.a(missionProgressTable.l(), barTextDY2, FADE_TIME, e.C));

            float barPercentDY1 = missionPercentLabel.m();
            float barPercentDY2 = barPercentDY1 + hud.o() + 20;
            missionPercentLabel.c();
            missionPercentLabel.c(barPercentDY1);
            missionPercentLabel.a(a_2.a(missionPercentLabel.l(), barPercentDY2, FADE_TIME, e.C));
        }

        float messageDY1 = messageTable.m();
        float messageDY2 = messageTable.m() + hud.o() + 20;
        messageTable.c();
        messageTable.c(messageDY1);
        messageTable.a(a_2.a(messageTable.l(), messageDY2, FADE_TIME, e.C));

        float menuDY1 = menuTable.m();
        float menuDY2 = menuTable.m() + hud.o() + 20;
        menuTable.c();
        menuTable.c(menuDY1);
        menuTable.a(a_2.a(menuTable.l(), menuDY2, FADE_TIME, e.C));

        float welcomeDY1 = welcomeDiscountTable.m();
        float welcomeDY2 = welcomeDiscountTable.m() + hud.o() + 20;
        welcomeDiscountTable.c();
        welcomeDiscountTable.c(welcomeDY1);
        welcomeDiscountTable.a(a_2.a(welcomeDiscountTable.l(), welcomeDY2, FADE_TIME, e.C));

        float happyDY1 = happyHourTable.m();
        float happyDY2 = happyHourTable.m() + hud.o() + 20;
        happyHourTable.c();
        happyHourTable.c(happyDY1);
        happyHourTable.a(a_2.a(happyHourTable.l(), happyDY2, FADE_TIME, e.C));

        // onFinished is handed to game.stage after an a_2.b(FADE_TIME) step in the same sequence,
        // timed to match the slides and colour tweens.
        game.stage.a(a_2.a(a_2.b(FADE_TIME), a_2.a(onFinished)));

        // Both gradient colours tween from their current values to the targets with easeInExpo on
        // game.tweenManager; render draws the changing bgColorTop and bgColorBottom each frame.
        Tween.to(bgColorTop, 0, FADE_TIME).target(topColor.r, topColor.g, topColor.b, topColor.a).ease(TweenEquations.easeInExpo).start(game.tweenManager);
        Tween.to(bgColorBottom, 0, FADE_TIME).target(bottomColor.r, bottomColor.g, bottomColor.b, bottomColor.a).ease(TweenEquations.easeInExpo).start(game.tweenManager);

        levelCompletePopup.a(a_2.b(0, -hudHeight, FADE_TIME, e.C));
    }

    protected void fadeOutToSameScreen(Runnable onFinished) {
        // Lighter variant for staying in the same game: no header slides and no colour change.
        // Only the stage step before onFinished and the level-complete popup's step with 0 and
        // -hudHeight run.
        game.tweenManager.resume();
        game.stage.a(a_2.a(a_2.b(FADE_TIME), a_2.a(onFinished)));
        levelCompletePopup.a(a_2.b(0, -hudHeight, FADE_TIME));
    }

    protected void gameToHudCoords(o point) {
        // Converts point in place: camera.b, then hudCamera.a, then point.b mirrored against
        // hudHeight. For example, 300 becomes 980 when hudHeight is 1280.
        camera.b(point);
        hudCamera.a(point);
        point.b = hudHeight - point.b;
    }

    public void showMessage(String message) {
        // Acts only when messageLabel's b() is empty and its y().a is 0, so a call while a change
        // is running or while the message shows is ignored. The lightbulb flips at once, and the
        // label gets a 0.5 step to 1.
        if (messageLabel.b().size == 0 && messageLabel.y().a == 0) {
            lightbulbImage.y().a = 1;

            messageLabel.a(message);
            messageLabel.a(a_2.a(1, 0.5f, e.a));
        }
    }

    public void hideMessage() {
        // Mirror of showMessage: requires y().a of 1 and an empty b(), and steps the label to 0
        // over 0.5.
        if (messageLabel.b().size == 0 && messageLabel.y().a == 1) {
            lightbulbImage.y().a = 0;
            messageLabel.a(a_2.a(0, 0.5f, e.a));
        }
    }

    private void showMenu() {
        // Sets menuVisible before anything moves, places the menu at hud.m() + 12 and steps it by
        // minus its o() over 0.5. It also disables HUD actions and pauses the tween manager until
        // hideMenu's last step.
        menuVisible = true;
        menuTable.c();
        menuTable.c(hud.m() + 12);
        menuTable.a(a_2.b(0, -menuTable.o(), 0.5f, e.D));
        hud.disableActions();
        game.tweenManager.pause();
    }

    private void hideMenu() {
        // Starts from hud.m() + 12 minus o() and steps by plus o(). menuVisible, HUD actions and
        // the tween manager are restored only in the sequence's final runnable, so a menu press
        // during the slide calls hideMenu again.
        menuTable.c();
        menuTable.c(hud.m() + 12 - menuTable.o());
        menuTable.a(a_2.a(a_2.b(0, menuTable.o(), 0.5f, e.D), a_2.a(new Runnable() {
            @Override
            public void run() {
                menuVisible = false;
                hud.enableActions();
                game.tweenManager.resume();
            }
        })));
    }

    private void goToNextMission() {
        Palette.GameType nextMissionPuzzle = null;
        Palette.Difficulty nextMissionCategory = null;
        int nextMissionLevelGoTo = -1;

        MissionGO currentMission = game.missions.getCurrentMission();
        // The first objective not yet complete supplies the game and category; later ones are
        // ignored.
        for (MissionLevelObjectiveGO mlo : currentMission.getLevelObjectives()) {
            boolean missionComplete = mlo.isObjectiveComplete();
            if (!missionComplete) {
                nextMissionPuzzle = mlo.getGameType();
                nextMissionCategory = mlo.getCategory();
                break;
            }
        }

        assert nextMissionPuzzle != null;
        char[] levelCode = game.player.getLevelCode(nextMissionPuzzle.name(), nextMissionCategory.name()).toCharArray();

        // The first '0' in the player's level code gives the one-based level, so "1101" gives 3.
        for (int x = 0; x < levelCode.length; x++) {
            char c = levelCode[x];
            if (c == '0') {
                nextMissionLevelGoTo = x + 1; //new level to go to
                break;
            }
        }

        // With no '0' in the code, the smallest level number missing from the objective's
        // completed list is used: {1, 2, 4} gives 3, and an empty list gives 1.
        if (nextMissionLevelGoTo == -1) {
            for (MissionLevelObjectiveGO objective : currentMission.getLevelObjectives()) {
                if (objective.getGameType() == nextMissionPuzzle && objective.getCategory() == nextMissionCategory) {
                    IntArray completedLevels = objective.getCompletedLevelNumbers();
                    completedLevels.sort();
                    int firstMissing = 1;
                    while (completedLevels.contains(firstMissing))
                        firstMissing++;
                    nextMissionLevelGoTo = firstMissing;
                    break;
                }
            }
        }

        // For the same game, the screen fades within the game and builds the level directly, with
        // false and true as the trailing flags.
        if (nextMissionPuzzle == Palette.GameType.valueOf(gameType)) {
            final Palette.GameType finalNextPuzzle = nextMissionPuzzle;
            final Palette.Difficulty finalNextDifficulty = nextMissionCategory;
            final int finalNextLevel = nextMissionLevelGoTo;
            fadeOutToSameScreen(new Runnable() {
                @Override
                public void run() {
                    try {
                        Class gameClass = Class.forName("com.lantavik.puzzledom.puzzlesallinone." + finalNextPuzzle.name() + ".screen.GameScreen");
                        Constructor gameScreenConstructor = gameClass.getConstructor(PuzzleGame.class, String.class, String.class, int.class, boolean.class, boolean.class);

                        BaseScreen gameScreen = (BaseScreen) gameScreenConstructor.newInstance(game, finalNextPuzzle.name(), finalNextDifficulty.name(), finalNextLevel, false, true);

                        game.setScreen(gameScreen);
                    } catch (ClassNotFoundException ex) {
                        ex.printStackTrace();
                    } catch (NoSuchMethodException ex) {
                        ex.printStackTrace();
                    } catch (InstantiationException ex) {
                        ex.printStackTrace();
                    } catch (IllegalAccessException ex) {
                        ex.printStackTrace();
                    } catch (InvocationTargetException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            //need to load assets for next mission
            if (game.assets.loadedGames.get(nextMissionPuzzle) == null || !game.assets.loadedGames.get(nextMissionPuzzle)) {
                // updateAssets is set whenever the game isn't marked loaded. A new load is skipped
                // if one is already marked in progress, and it uses the Palette.gameAliases entry
                // when one exists.
                updateAssets = true;
                if (game.assets.loadingGames.get(nextMissionPuzzle) == null || !game.assets.loadingGames.get(nextMissionPuzzle))
                    //needs to refer to aliases map
                    game.assets.load(Palette.gameAliases.containsKey(nextMissionPuzzle) ? Palette.gameAliases.get(nextMissionPuzzle) : nextMissionPuzzle);
            }

            // Stored for nextMissionChangeScreen, which may run later from render.
            this.nextMissionGame = nextMissionPuzzle;
            this.nextMissionCategory = nextMissionCategory;
            this.nextMissionLevel = nextMissionLevelGoTo;

            Color top = Palette.gradients.get(nextMissionPuzzle).top();
            Color bottom = Palette.gradients.get(nextMissionPuzzle).bottom();
            // Fades to the next game's gradient. When the fade ends, the screen changes at once if
            // the assets are ready or needed no loading; otherwise render does it when loading
            // completes.
            fadeOutToAnotherScreen(new Runnable() {
                @Override
                public void run() {
                    if (nextMissionLoadedAssets || !updateAssets)
                        nextMissionChangeScreen();
                    else
                        nextMissionScreenReady = true;
                }
            }, top, bottom);
        }
    }

    private void nextMissionChangeScreen() {
        // Activates the aliased asset set but loads the screen class by the mission's own game
        // name, with true and true as trailing flags. Failures are printed and the current screen
        // stays, after its fade-out has already played.
        try {
            //needs to refer to aliases map
            Palette.GameType realNextMissionGame = Palette.gameAliases.containsKey(this.nextMissionGame) ? Palette.gameAliases.get(this.nextMissionGame) : this.nextMissionGame;
            game.assets.activate(realNextMissionGame); //activate assets
            Class gameClass = Class.forName("com.lantavik.puzzledom.puzzlesallinone." + this.nextMissionGame.name() + ".screen.GameScreen");
            Constructor gameScreenConstructor = gameClass.getConstructor(PuzzleGame.class, String.class, String.class, int.class, boolean.class, boolean.class);
            BaseScreen gameScreen = (BaseScreen) gameScreenConstructor.newInstance(game, this.nextMissionGame.name(), this.nextMissionCategory.name(), this.nextMissionLevel, true, true);
            game.setScreen(gameScreen);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (InvocationTargetException ex) {
            ex.printStackTrace();
        }
    }
}
