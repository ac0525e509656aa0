/*
 * Builds a theme-styled mission-unlocked popup with a fixed title and message and an open button
 * and a close button. Each button gets its own caller listener, openListener or closeListener,
 * plus a forwarder to onOpen or onClose, so the caller can tell the two choices apart at both
 * levels. No fields are kept and no text changes after construction.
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

public class MissionUnlockedPopup extends s {

    public interface MissionUnlockedListener {
        void onOpen();
        void onClose();
    }

    public MissionUnlockedPopup(m skin, Theme theme, TextBundle textBundle, e openListener, e closeListener,
                                final MissionUnlockedListener listener) {
        super("", skin, theme == Theme.light ? "popup_light" : "popup_dark");
        e(true);
        d(false);
        f(false);
        h(false);
        // Added to each style name: light picks the _light styles and any other theme the _dark
        // ones.
        String t = theme == Theme.light ? "_light" : "_dark";

        h titleLabel = new h(textBundle.get("missionunlockedpopup.title"), skin, "label_vip_title" + t);
        h messageLabel = new h(textBundle.get("missionunlockedpopup.message"), skin, "label_vip_message" + t);
        o openButton = new o(textBundle.get("missionunlockedpopup.open"), skin, "button_popup_ok" + t);
        o closeButton = new o(textBundle.get("missionunlockedpopup.close"), skin, "button_popup_cancel" + t);
        openButton.a(openListener);
        closeButton.a(closeListener);
        openButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onOpen();
            }
        });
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
        // Both buttons pass the same 240f and 85f, matching the other two-button popups in this
        // package.
        e(openButton).a(240f, 85f).e(5f);
        X();
        e(closeButton).a(240f, 85f).e(5f);
        c(600f, O());
    }
}
