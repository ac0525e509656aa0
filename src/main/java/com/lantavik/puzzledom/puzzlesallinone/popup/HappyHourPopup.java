/*
 * Shows a theme-styled happy-hour notice with a live remaining-time line and buy and close
 * buttons. Each button passes clicks both to the caller's e listener and to a HappyHourListener
 * method. setTimeLeft loads the countdown. Each a(delta) call lowers it, rewrites the time text,
 * and raises onEnd the first time it reaches zero.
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
import com.lantavik.puzzledom.puzzlesallinone.util.TimeFormatter;

/**
 * Announces the happy hour and counts it down; onEnd fires once when the time has run out.
 */
public class HappyHourPopup extends s {

    public interface HappyHourListener {
        void onBuy();
        void onClose();
        void onEnd();
    }

    TextBundle textBundle;
    TimeFormatter timeFormatter = new TimeFormatter();
    HappyHourListener listener;
    h timeLabel;
    /**
     * Uses the same unit as delta; the formatter is given it times 1000 as a long, so 90.5 is
     * passed as 90500.
     */
    float timeLeft;
    /**
     * Set once onEnd has fired, so later frames at zero don't fire it again; only setTimeLeft
     * clears it.
     */
    boolean ended;

    public HappyHourPopup(m skin, Theme theme, TextBundle textBundle, Palette.GameType gameType, e buyListener,
                          e closeListener, final HappyHourListener listener) {
        super("", skin, theme == Theme.light ? "popup_light" : "popup_dark");
        e(true);
        d(false);
        f(false);
        h(false);
        this.textBundle = textBundle;
        this.listener = listener;
        String t = theme == Theme.light ? "_light" : "_dark";

        h titleLabel = new h(textBundle.get("happyhourpopup.title"), skin, "label_vip_title" + t);
        titleLabel.a(Palette.styles.get(gameType.name()).background);
        h messageLabel = new h(textBundle.get("happyhourpopup.message"), skin, "label_vip_message" + t);
        timeLabel = new h("", skin, "label_vip_message" + t);
        o buyButton = new o(textBundle.get("happyhourpopup.buy"), skin, "button_popup_ok" + t);
        o closeButton = new o(textBundle.get("happyhourpopup.close"), skin, "button_popup_cancel" + t);
        buyButton.a(buyListener);
        closeButton.a(closeListener);
        buyButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onBuy();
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
        e(messageLabel).e(10f);
        X();
        e(timeLabel).e(10f);
        X();
        e(buyButton).a(240f, 85f).e(5f);
        X();
        e(closeButton).a(240f, 85f).e(5f);
        c(600f, O());
    }

    /**
     * Call this before the popup's first a call: timeLeft starts at 0 and ended at false, so an a
     * call made before it fires onEnd at once.
     */
    public void setTimeLeft(float timeLeft) {
        this.timeLeft = timeLeft;
        ended = false;
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        // Clamping at zero makes the equality test below exact. With timeLeft 0.01 and delta
        // 0.016, max returns 0 and onEnd fires; the next frame stays at 0 with ended already set,
        // so nothing fires again.
        timeLeft = Math.max(0, timeLeft - delta);
        timeLabel.a(textBundle.get("happyhourpopup.timeleft", timeFormatter.format((long) (timeLeft * 1000))));
        if (timeLeft == 0 && !ended) {
            ended = true;
            listener.onEnd();
        }
    }
}
