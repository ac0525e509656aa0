package com.lantavik.puzzledom.puzzlesallinone.ui;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.math.e;
import com.lantavik.puzzledom.puzzlesallinone.screen.BaseScreen;

/**
 * Shows and hides popups centred on the stage. Modes: 0 slides a popup in from the top or out to
 * the top, 1 in from the bottom or out to the bottom (a popup shown with 0 and one hidden with 1
 * move as a pair), 3 fades a popup in over the play, 4 fades it out. The callback runs when the
 * move ends; a zero duration acts at once.
 */
public class PopupManager {

    public interface Callback {
        void onDone();
    }

    public static final float DURATION = 0.5f;

    com.badlogic.gdx.f.a.h stage;

    public PopupManager(com.badlogic.gdx.f.a.h stage) {
        this.stage = stage;
    }

    public void show(b_2 popup, int mode) {
        show(popup, mode, DURATION, null, null);
    }

    public void show(b_2 popup, int mode, Callback callback) {
        show(popup, mode, DURATION, null, callback);
    }

    public void show(b_2 popup, int mode, float duration, e interpolation) {
        show(popup, mode, duration, interpolation, null);
    }

    public void show(b_2 popup, int mode, float duration, e interpolation, Callback callback) {
        float x = (720 - popup.n()) * 0.5f;
        float y = (BaseScreen.default_height - popup.o()) * 0.5f;
        popup.c();
        popup.y().a = mode == 3 && duration > 0 ? 0 : 1;
        popup.a(x, y + offset(mode));
        if (!stage.d().contains(popup, true))
            stage.b(popup);
        if (duration <= 0) {
            popup.a(x, y);
            done(callback);
        } else if (mode == 3)
            popup.a(a_2.a(a_2.a(1, duration, ease(interpolation)), finish(callback)));
        else
            popup.a(a_2.a(a_2.a(x, y, duration, ease(interpolation)), finish(callback)));
    }

    public void hide(b_2 popup, int mode) {
        hide(popup, mode, DURATION, null, null);
    }

    public void hide(b_2 popup, int mode, Callback callback) {
        hide(popup, mode, DURATION, null, callback);
    }

    public void hide(b_2 popup, int mode, float duration, e interpolation) {
        hide(popup, mode, duration, interpolation, null);
    }

    public void hide(final b_2 popup, int mode, float duration, e interpolation, final Callback callback) {
        popup.c();
        Runnable remove = new Runnable() {
            @Override
            public void run() {
                stage.d().removeValue(popup, true);
                done(callback);
            }
        };
        if (duration <= 0)
            remove.run();
        else if (mode == 4)
            popup.a(a_2.a(a_2.a(0, duration, ease(interpolation)), a_2.a(remove)));
        else
            popup.a(a_2.a(a_2.a(popup.l(), popup.m() + offset(mode), duration, ease(interpolation)), a_2.a(remove)));
    }

    // Mode 0 lies above the screen, mode 1 below it
    private float offset(int mode) {
        return mode == 0 ? BaseScreen.default_height : mode == 1 ? -BaseScreen.default_height : 0;
    }

    private e ease(e interpolation) {
        return interpolation == null ? e.a : interpolation;
    }

    private com.badlogic.gdx.f.a.a_2 finish(final Callback callback) {
        return a_2.a(new Runnable() {
            @Override
            public void run() {
                done(callback);
            }
        });
    }

    private void done(Callback callback) {
        if (callback != null)
            callback.onDone();
    }
}
