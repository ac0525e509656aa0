/*
 * Tracks loading with two maps. load puts a type into loadingGames; update copies every waiting
 * type into loadedGames and empties loadingGames; progress returns 0 while any type waits and 1
 * otherwise. A caller that polls progress after load therefore sees 0 until the next update, then
 * 1. The boxes and shikaku types are marked loaded from the start.
 */
package com.lantavik.puzzledom.puzzlesallinone.assets;

import com.badlogic.gdx.audio.b;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.p;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;

import java.util.HashMap;
import java.util.Map;

/**
 * The skin, atlas, fonts, sounds and effects of the games. A game's assets are loaded on request
 * and activated once loaded; the games here have nothing to load, so loading ends at the next
 * update.
 */
public class Assets {

    public m skin = new m();
    public p atlas = new p();
    public c font = new c("font");
    public c smallFont = new c("smallFont");

    public b sfxBack = new b("sfxBack");
    public b sfxClick = new b("sfxClick");
    public b sfxContinue = new b("sfxContinue");
    public b sfxExp = new b("sfxExp");
    public b sfxGameUnlocked = new b("sfxGameUnlocked");
    public b sfxHint = new b("sfxHint");
    public b sfxLevelComplete = new b("sfxLevelComplete");
    public b sfxMaximize = new b("sfxMaximize");
    public b sfxMission = new b("sfxMission");
    public b sfxPurchase = new b("sfxPurchase");
    public b sfxWelcome = new b("sfxWelcome");
    public b undoSound = new b("undoSound");
    public b refreshSound = new b("refreshSound");
    public b swapSound = new b("swapSound");
    public b slideSound1 = new b("slideSound1");
    public b slideSound2 = new b("slideSound2");
    public b comboSound1 = new b("comboSound1");
    public b comboSound2 = new b("comboSound2");
    public b comboSound3 = new b("comboSound3");
    public b comboSound4 = new b("comboSound4");
    public b comboSound5 = new b("comboSound5");
    public b comboSound6 = new b("comboSound6");
    public b comboSound7 = new b("comboSound7");

    public g box1EffectPool = new g("box1EffectPool");
    public g box2EffectPool = new g("box2EffectPool");
    public g box3EffectPool = new g("box3EffectPool");
    public g box4EffectPool = new g("box4EffectPool");
    public g box5EffectPool = new g("box5EffectPool");
    public g box6EffectPool = new g("box6EffectPool");

    /**
     * Only true is ever stored here, so a type that is absent has simply not been loaded or
     * activated yet.
     */
    public Map<Palette.GameType, Boolean> loadedGames = new HashMap<Palette.GameType, Boolean>();
    /**
     * Types waiting for the next update; every value is true.
     */
    public Map<Palette.GameType, Boolean> loadingGames = new HashMap<Palette.GameType, Boolean>();

    // Screens narrower than 720 pixels use the medium assets
    String resolutionSuffix = com.badlogic.gdx.h.b.c() < 720 ? "_md" : "_hd";

    public Assets() {
        loadedGames.put(Palette.GameType.boxes, true);
        loadedGames.put(Palette.GameType.shikaku, true);
    }

    public String getResolutionSuffix() {
        return resolutionSuffix;
    }

    public void load(Palette.GameType type) {
        // Calling load twice for the same type leaves a single entry, because the map key is
        // replaced.
        loadingGames.put(type, true);
    }

    /**
     * Example: after load(shikaku) and then update(), loadingGames is empty and loadedGames holds
     * shikaku as true, so progress() goes from 0 to 1.
     */
    public void update() {
        for (Palette.GameType type : loadingGames.keySet())
            loadedGames.put(type, true);
        loadingGames.clear();
    }

    public float progress() {
        // All or nothing: progress never reports a partial value between 0 and 1.
        return loadingGames.isEmpty() ? 1 : 0;
    }

    // Nothing to switch to: the games here share the skin and atlas
    public void activate(Palette.GameType type) {
        loadedGames.put(type, true);
    }
}
