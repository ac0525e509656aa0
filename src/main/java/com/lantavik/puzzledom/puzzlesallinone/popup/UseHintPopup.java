/*
 * Builds a popup with a title, a hint-count message and three buttons (use, buy, close), each of
 * which forwards its click to the matching UseHintListener method. Every style name gets a
 * "_light" or "_dark" suffix chosen by the Theme. The message starts empty and only gets text once
 * setHints is called, so callers set the count before showing the popup.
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

public class UseHintPopup extends s {

    public interface UseHintListener {
        void onUseHint();
        void onBuyHints();
        void onClose();
    }

    TextBundle textBundle;
    h messageLabel;

    public UseHintPopup(m skin, Theme theme, TextBundle textBundle, e clickListener, e closeListener,
                        final UseHintListener listener) {
        super("", skin, theme == Theme.light ? "popup_light" : "popup_dark");
        e(true);
        d(false);
        f(false);
        h(false);
        this.textBundle = textBundle;
        String t = theme == Theme.light ? "_light" : "_dark";

        h titleLabel = new h(textBundle.get("usehintpopup.title"), skin, "label_vip_title" + t);
        messageLabel = new h("", skin, "label_vip_message" + t);
        o useButton = new o(textBundle.get("usehintpopup.use"), skin, "button_popup_ok" + t);
        o buyButton = new o(textBundle.get("usehintpopup.buy"), skin, "button_popup_ok" + t);
        o closeButton = new o(textBundle.get("usehintpopup.close"), skin, "button_popup_cancel" + t);
        // The shared clickListener goes on use and buy, and closeListener on close. Each button
        // then also gets its own listener that calls into the UseHintListener passed in.
        useButton.a(clickListener);
        buyButton.a(clickListener);
        closeButton.a(closeListener);
        useButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onUseHint();
            }
        });
        buyButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onBuyHints();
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
        e(useButton).a(240f, 85f).e(5f);
        X();
        e(buyButton).a(240f, 85f).e(5f);
        X();
        e(closeButton).a(240f, 85f).e(5f);
        c(600f, O());
    }

    /**
     * Fills the message from the "usehintpopup.message" text, formatted with the count given;
     * setHints(3) formats it with 3. A later call replaces the earlier text.
     */
    public void setHints(int hints) {
        messageLabel.a(textBundle.get("usehintpopup.message", hints));
    }
}
