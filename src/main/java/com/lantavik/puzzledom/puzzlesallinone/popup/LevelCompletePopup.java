/*
 * Builds a theme-styled level-complete popup whose rank text, next-button text and experience
 * count are set after construction. setLevel compares the new level with the stored one to decide
 * whether the next button reads continue. setExpGained restarts the count, and each a(delta) call
 * advances it until it reaches the total. Every button is also given the shared clickListener
 * alongside its forwarder to a LevelCompleteListener method.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.f;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;

/**
 * The rank, the experience counted up while the exp sound plays, and the next, home, share and
 * minimize buttons. After a level up the next button reads continue and first calls onContinue.
 */
public class LevelCompletePopup extends s {

    public interface LevelCompleteListener {
        void onContinue();
        void onStopSound();
        void onHome();
        void onShare();
        void onNext();
        void onMinimize();
    }

    TextBundle textBundle;
    LevelCompleteListener listener;
    h missionLabel, rankLabel, expLabel;
    o nextButton;
    /**
     * The level that setLevel compares against; it starts as the constructor's value and is
     * replaced on each setLevel call.
     */
    int playerLevel;
    /**
     * True while the next button reads continue. The first click clears it, so that click goes to
     * onContinue and the following one to onNext.
     */
    boolean levelUp;
    long expGained;
    /**
     * A float so that fractional steps build up between frames; the label shows it cast to long.
     */
    float shownExp;

    public LevelCompletePopup(m skin, Theme theme, int playerLevel, int hintsLeft, TextBundle textBundle,
                              e clickListener, final LevelCompleteListener listener) {
        super("", skin, theme == Theme.light ? "popup_light" : "popup_dark");
        e(true);
        d(false);
        f(false);
        h(false);
        this.textBundle = textBundle;
        this.listener = listener;
        this.playerLevel = playerLevel;
        String t = theme == Theme.light ? "_light" : "_dark";

        h titleLabel = new h(textBundle.get("levelcompletepopup.title"), skin, "label_vip_title" + t);
        missionLabel = new h("", skin, "label_vip_message" + t);
        rankLabel = new h(textBundle.get("levelcompletepopup.rank", playerLevel), skin, "label_vip_message" + t);
        expLabel = new h(textBundle.get("levelcompletepopup.exp", 0), skin, "label_vip_message" + t);
        nextButton = new o(textBundle.get("levelcompletepopup.next"), skin, "button_popup_ok" + t);
        o homeButton = new o(textBundle.get("levelcompletepopup.home"), skin, "button_popup_cancel" + t);
        o shareButton = new o(textBundle.get("levelcompletepopup.share"), skin, "button_popup_cancel" + t);
        o minimizeButton = new o(textBundle.get("levelcompletepopup.minimize"), skin, "button_popup_cancel" + t);
        nextButton.a(clickListener);
        homeButton.a(clickListener);
        shareButton.a(clickListener);
        minimizeButton.a(clickListener);
        nextButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                // Restoring the next text here keeps the button in step with levelUp, since
                // setLevel is the only other place that rewrites its text after construction.
                if (levelUp) {
                    levelUp = false;
                    nextButton.a(LevelCompletePopup.this.textBundle.get("levelcompletepopup.next"));
                    listener.onContinue();
                } else
                    listener.onNext();
            }
        });
        homeButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onHome();
            }
        });
        shareButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onShare();
            }
        });
        minimizeButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onMinimize();
            }
        });

        n buttonRow = new n();
        buttonRow.e(homeButton).a(180f, 80f).e(5f);
        buttonRow.e(shareButton).a(180f, 80f).e(5f);
        buttonRow.e(minimizeButton).a(180f, 80f).e(5f);
        e(titleLabel).e(10f);
        X();
        e(missionLabel);
        X();
        e(rankLabel).e(10f);
        X();
        e(expLabel).e(10f);
        X();
        e(nextButton).a(240f, 85f).e(10f);
        X();
        e(buttonRow);
        c(600f, O());
    }

    public void setMission(boolean mission) {
        missionLabel.a(mission ? textBundle.get("levelcompletepopup.mission") : "");
    }

    // The player level after the award; a higher one than before turns next into continue.
    public void setLevel(int level) {
        // Compares with the stored level before overwriting it, so a repeated call with the same
        // value reports no level up. Built with 4, setLevel(5) gives continue; a second
        // setLevel(5) gives next.
        levelUp = level > playerLevel;
        playerLevel = level;
        rankLabel.a(textBundle.get("levelcompletepopup.rank", level));
        nextButton.a(textBundle.get(levelUp ? "levelcompletepopup.continue" : "levelcompletepopup.next"));
    }

    public void setExpGained(long exp) {
        expGained = exp;
        // Resetting shownExp restarts the count from zero, even if an earlier count was still
        // running.
        shownExp = 0;
        expLabel.a(textBundle.get("levelcompletepopup.exp", 0));
    }

    // Counts the experience up over a second, then stops the exp sound.
    @Override
    public void a(float delta) {
        super.a(delta);
        // With expGained at 0 or below this branch never runs, so onStopSound is not called from
        // here.
        if (shownExp < expGained) {
            // Each call adds expGained times delta, so the count reaches the total once the deltas
            // add up to 1. For example, expGained 200 with delta 0.25 shows 50, 100, 150, then
            // 200, and onStopSound is called on that fourth call. Math.min keeps the last step
            // from passing the total, which makes the equality test below hold.
            shownExp = Math.min(expGained, shownExp + expGained * delta);
            expLabel.a(textBundle.get("levelcompletepopup.exp", (long) shownExp));
            if (shownExp == expGained)
                listener.onStopSound();
        }
    }
}
