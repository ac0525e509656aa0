/*
 * Builds a theme-styled popup with a title tinted by the game type's palette entry, a message text
 * that starts empty, and a play button and a close button. Each button gets the caller's own e
 * listener plus a second e that forwards the click to the matching GameUnlockedListener method, so
 * callers can attach shared behaviour and still learn which choice was made. setMessage fills in
 * the message later.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.f;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;

public class GameUnlockedPopup extends s {

    public interface GameUnlockedListener {
        void onPlay();
        void onClose();
    }

    /**
     * Kept as a field, unlike the title, because setMessage rewrites its text after construction.
     */
    h messageLabel;

    public GameUnlockedPopup(m skin, Theme theme, TextBundle textBundle, Palette.GameType gameType, e playListener,
                             e closeListener, final GameUnlockedListener listener) {
        super("", skin, theme == Theme.light ? "popup_light" : "popup_dark");
        e(true);
        d(false);
        f(false);
        h(false);
        // Suffix added to every skin style name below, so one theme choice picks matching title,
        // message and button styles; any theme other than light gets the dark ones.
        String t = theme == Theme.light ? "_light" : "_dark";

        h titleLabel = new h(textBundle.get("gameunlockedpopup.title"), skin, "label_vip_title" + t);
        titleLabel.a(Palette.styles.get(gameType.name()).background);
        messageLabel = new h("", skin, "label_vip_message" + t);
        o playButton = new o(textBundle.get("gameunlockedpopup.play"), skin, "button_popup_ok" + t);
        o closeButton = new o(textBundle.get("gameunlockedpopup.close"), skin, "button_popup_cancel" + t);
        playButton.a(playListener);
        closeButton.a(closeListener);
        playButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onPlay();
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
        e(playButton).a(240f, 85f).e(5f);
        X();
        e(closeButton).a(240f, 85f).e(5f);
        c(600f, O());
    }

    public void setMessage(String message) {
        messageLabel.a(message);
    }
}
