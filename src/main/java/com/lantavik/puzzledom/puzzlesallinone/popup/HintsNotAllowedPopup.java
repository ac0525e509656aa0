/*
 * Builds a theme-styled notice with a fixed title and message and a single button drawn in the ok
 * style. A click reaches both the caller's closeListener and HintsNotAllowedListener.onClose. All
 * text comes from the text bundle at construction, and nothing changes it afterwards.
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

public class HintsNotAllowedPopup extends s {

    public interface HintsNotAllowedListener {
        void onClose();
    }

    public HintsNotAllowedPopup(m skin, Theme theme, TextBundle textBundle, e closeListener,
                                final HintsNotAllowedListener listener) {
        super("", skin, theme == Theme.light ? "popup_light" : "popup_dark");
        e(true);
        d(false);
        f(false);
        h(false);
        // Added to each skin style name so the theme picks matching title, message and button
        // styles; any theme other than light gets the dark ones.
        String t = theme == Theme.light ? "_light" : "_dark";

        h titleLabel = new h(textBundle.get("hintsnotallowedpopup.title"), skin, "label_vip_title" + t);
        h messageLabel = new h(textBundle.get("hintsnotallowedpopup.message"), skin, "label_vip_message" + t);
        o closeButton = new o(textBundle.get("hintsnotallowedpopup.ok"), skin, "button_popup_ok" + t);
        closeButton.a(closeListener);
        closeButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onClose();
            }
        });

        e(titleLabel).e(10f);
        X();
        e(messageLabel).e(20f);
        X();
        e(closeButton).a(240f, 85f).e(10f);
        c(600f, O());
    }
}
