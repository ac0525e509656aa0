/*
 * Builds a theme-styled level-up popup with a fixed title, a level line and one continue button
 * that reaches both the caller's clickListener and LevelUpListener.onContinue. The level line
 * starts empty and only setLevel fills it, so call that before the popup is shown.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.f;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;

public class LevelUpPopup extends s {

    public interface LevelUpListener {
        void onContinue();
    }

    /**
     * Kept so setLevel can format the level line after the constructor has finished.
     */
    TextBundle textBundle;
    h levelLabel;

    public LevelUpPopup(m skin, Theme theme, TextBundle textBundle, e clickListener, final LevelUpListener listener) {
        super("", skin, theme == Theme.light ? "popup_light" : "popup_dark");
        e(true);
        d(false);
        f(false);
        h(false);
        this.textBundle = textBundle;
        String t = theme == Theme.light ? "_light" : "_dark";

        h titleLabel = new h(textBundle.get("leveluppopup.title"), skin, "label_vip_title" + t);
        levelLabel = new h("", skin, "label_vip_message" + t);
        o continueButton = new o(textBundle.get("leveluppopup.continue"), skin, "button_popup_ok" + t);
        continueButton.a(clickListener);
        continueButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onContinue();
            }
        });

        e(titleLabel).e(10f);
        X();
        e(levelLabel).e(20f);
        X();
        e(continueButton).a(240f, 85f).e(10f);
        c(600f, O());
    }

    /**
     * Rewrites the whole line from the leveluppopup.message key each time, so repeated calls just
     * replace it.
     */
    public void setLevel(int level) {
        levelLabel.a(textBundle.get("leveluppopup.message", level));
    }
}
