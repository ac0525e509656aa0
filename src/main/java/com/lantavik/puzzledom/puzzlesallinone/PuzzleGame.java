/*
 * Wires the game's services together and drives the active screen. The constructor only stores the
 * platform services passed in. create builds everything else in a fixed order and then opens the
 * title screen. Each frame, render advances tweens and offer countdowns by the frame's delta
 * before rendering the screen, and pause and resume are passed on to that screen. Most fields are
 * public, so the screens, popups and managers that receive this object reach each other's services
 * through it.
 */
package com.lantavik.puzzledom.puzzlesallinone;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.lantavik.games.sync.GameSync;
import com.lantavik.iap.BillingService;
import com.lantavik.puzzledom.puzzlesallinone.ads.AdManager;
import com.lantavik.puzzledom.puzzlesallinone.ads.AdsMode;
import com.lantavik.puzzledom.puzzlesallinone.analytics.ScreenTracker;
import com.lantavik.puzzledom.puzzlesallinone.assets.Assets;
import com.lantavik.puzzledom.puzzlesallinone.audio.SoundSettings;
import com.lantavik.puzzledom.puzzlesallinone.boxes.effects.SnowEffect;
import com.lantavik.puzzledom.puzzlesallinone.cloud.CloudSync;
import com.lantavik.puzzledom.puzzlesallinone.contact.ContactLauncher;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.missionmanager.MissionManager;
import com.lantavik.puzzledom.puzzlesallinone.pools.ObjectPools;
import com.lantavik.puzzledom.puzzlesallinone.prefs.SettingsPrefs;
import com.lantavik.puzzledom.puzzlesallinone.purchases.PurchaseManager;
import com.lantavik.puzzledom.puzzlesallinone.save.SaveManager;
import com.lantavik.puzzledom.puzzlesallinone.screen.BaseScreen;
import com.lantavik.puzzledom.puzzlesallinone.screen.TitleScreen;
import com.lantavik.puzzledom.puzzlesallinone.services.CloudService;
import com.lantavik.puzzledom.puzzlesallinone.share.ShareService;
import com.lantavik.puzzledom.puzzlesallinone.stats.GameStats;
import com.lantavik.puzzledom.puzzlesallinone.timers.CountdownTimers;
import com.lantavik.puzzledom.puzzlesallinone.tween.ActorPositionAccessor;
import com.lantavik.puzzledom.puzzlesallinone.tween.ActorSizeAccessor;
import com.lantavik.puzzledom.puzzlesallinone.tween.ActorXYAccessor;
import com.lantavik.puzzledom.puzzlesallinone.tween.ColorAccessor;
import com.lantavik.puzzledom.puzzlesallinone.tween.ComponentPositionAccessor;
import com.lantavik.puzzledom.puzzlesallinone.tween.ShapePointAccessor;
import com.lantavik.puzzledom.puzzlesallinone.tween.SpriteAccessor;
import com.lantavik.puzzledom.puzzlesallinone.tween.Vector2Accessor;
import com.lantavik.puzzledom.puzzlesallinone.tween.Vector2FieldsAccessor;
import com.lantavik.puzzledom.puzzlesallinone.ui.PopupManager;
import com.lantavik.puzzledom.puzzlesallinone.util.TimeFormatter;

/**
 * The game: builds the services on create, then runs the current screen every frame.
 */
public class PuzzleGame implements com.badlogic.gdx.c {

    public Assets assets;
    public SettingsPrefs player;
    public MissionManager missions;
    public PopupManager popups;
    public CountdownTimers offers;
    public AdsMode consent;
    public AdManager ads;
    public PurchaseManager billing;
    public GameStats stats;
    public SaveManager saveManager;
    public ShareService share;
    public ScreenTracker tracker;
    public TextBundle strings;
    public SoundSettings sound;
    public com.badlogic.gdx.f.a.c.e buttonClickListener;
    public TimeFormatter timeFormatter;
    public float adBannerHeight;
    public com.badlogic.gdx.f.a.h stage;
    public com.badlogic.gdx.graphics.g2d.o batch;
    public com.badlogic.gdx.graphics.glutils.r shapeRenderer;
    public com.badlogic.gdx.utils.j json;
    public SnowEffect snow;
    public TweenManager tweenManager;
    public ObjectPools pools;
    public CloudService cloud;
    public CloudSync cloudSync;
    public ContactLauncher contacts;
    public GameSync gameSync;

    /**
     * Used only in create, to build the PurchaseManager.
     */
    BillingService billingService;
    /**
     * The active screen. It stays null until create calls setScreen, so render, pause and resume
     * depend on create having run first.
     */
    BaseScreen screen;

    /**
     * Only stores what the platform supplies. Every other field stays null until create runs.
     */
    public PuzzleGame(BillingService billingService, ScreenTracker tracker, GameSync gameSync, ShareService share, ContactLauncher contacts, CloudService cloud) {
        this.billingService = billingService;
        this.tracker = tracker;
        this.gameSync = gameSync;
        this.share = share;
        this.contacts = contacts;
        this.cloud = cloud;
    }

    @Override
    public void create() {
        // The settings are built first because SoundSettings, CountdownTimers, AdsMode and
        // GameStats below are all built from player. SoundSettings, for example, takes its initial
        // state from player.isSoundOn().
        player = new SettingsPrefs(com.badlogic.gdx.h.a.getPreferences("puzzledom"));
        strings = new TextBundle(com.badlogic.gdx.h.e.b("strings/strings.properties"));
        timeFormatter = new TimeFormatter();
        assets = new Assets();
        sound = new SoundSettings(player.isSoundOn());
        // A single click listener is shared by all buttons. It reads sound and assets only when a
        // click happens, and both exist by then because they are created just above.
        buttonClickListener = new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                sound.play(assets.sfxClick);
            }
        };
        json = new com.badlogic.gdx.utils.j();
        batch = new com.badlogic.gdx.graphics.g2d.o();
        shapeRenderer = new com.badlogic.gdx.graphics.glutils.r();

        // The stage's camera is set to a fixed 720 by BaseScreen.default_height, so UI layouts are
        // written for that size.
        com.badlogic.gdx.graphics.h hudCamera = new com.badlogic.gdx.graphics.h();
        hudCamera.setToOrtho(false, 720, BaseScreen.default_height);
        stage = new com.badlogic.gdx.f.a.h(hudCamera);
        popups = new PopupManager(stage);

        tweenManager = new TweenManager();
        // ColorAccessor's RGBA tween moves four values at once
        Tween.setCombinedAttributesLimit(4);
        // Tweens look up their accessor by the target's class. These registrations therefore have
        // to happen before any screen starts a tween, which is why they come before setScreen.
        Tween.registerAccessor(com.badlogic.gdx.f.a.b.e.class, new ActorPositionAccessor());
        Tween.registerAccessor(com.badlogic.gdx.math.m.class, new ActorSizeAccessor());
        Tween.registerAccessor(com.badlogic.gdx.f.a.b.c.class, new ActorXYAccessor());
        Tween.registerAccessor(Color.class, new ColorAccessor());
        Tween.registerAccessor(com.badlogic.gdx.math.j.class, new ComponentPositionAccessor());
        Tween.registerAccessor(com.badlogic.gdx.f.a.b.h.class, new ShapePointAccessor());
        Tween.registerAccessor(com.badlogic.gdx.graphics.g2d.l.class, new SpriteAccessor());
        Tween.registerAccessor(Vector2.class, new Vector2Accessor());
        Tween.registerAccessor(com.badlogic.gdx.math.b_2.class, new Vector2FieldsAccessor());

        // These managers are built after player and the UI pieces because they read them.
        // CloudSync's constructor, for example, uses cloud, assets, strings, buttonClickListener
        // and popups, all of which are set earlier.
        offers = new CountdownTimers(player);
        consent = new AdsMode(player);
        ads = new AdManager();
        stats = new GameStats(player);
        billing = new PurchaseManager(this, billingService);
        missions = new MissionManager(this);
        saveManager = new SaveManager(this);
        cloudSync = new CloudSync(this);
        snow = new SnowEffect();
        pools = new ObjectPools();

        // The first screen is shown last, once every service it may use exists.
        setScreen(new TitleScreen(this));
    }

    /**
     * On the first call there is no previous screen to hide, hence the null check. Later calls
     * always hide the old screen before the new one shows.
     */
    public void setScreen(BaseScreen screen) {
        if (this.screen != null)
            this.screen.hide();
        this.screen = screen;
        screen.show();
    }

    public BaseScreen getScreen() {
        return screen;
    }

    @Override
    public void render() {
        float delta = com.badlogic.gdx.h.b.getDeltaTime();
        // Tweens and offer timers advance before the screen renders, so the screen draws values
        // that are current for this frame.
        tweenManager.update(delta);
        offers.tick(delta);
        screen.render(delta);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        screen.pause();
    }

    @Override
    public void resume() {
        // Offer timers are restored before the screen resumes.
        offers.restoreTimers();
        screen.resume();
    }

    @Override
    public void dispose() {
    }
}
