/*
 * Builds a themed, timed discount offer and counts it down in its a(float) override. The
 * constructor picks style names from the theme and builds a title styled from the Palette.styles
 * entry for the game type, then a message, an icon row, a timer row framed by two tinted lines,
 * and decline and promo buttons that call WelcomeDiscountListener. After construction, the caller
 * sets the remaining time with setTimeLeft and may replace the promo text with setButtonText.
 * a(float) then reduces timeLeft, refreshes the timer label and calls onDecline once when the time
 * runs out.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.f;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;
import com.lantavik.puzzledom.puzzlesallinone.util.TimeFormatter;

public class WelcomeDiscountPopup extends s {

    /**
     * Starts at 0 until setTimeLeft is called. Without that call, the first a(float) with a
     * positive delta already drops below zero and declines.
     */
    float timeLeft;
    TimeFormatter timeFormatter;
    /**
     * Guards onDecline so the countdown fires it only once. setButtonText clears it, which allows
     * a decline after a later run-out.
     */
    boolean timedOut;
    h timerLabel;
    o promoButton;
    /**
     * Kept in a field because the button callbacks and a(float) both call it after the constructor
     * returns.
     */
    WelcomeDiscountListener listener;

    public WelcomeDiscountPopup(m skin,
                                Theme theme,
                                TextBundle textBundle,
                                Palette.GameType gameType,
                                com.badlogic.gdx.f.a.c.e promoListener,
                                com.badlogic.gdx.f.a.c.e noListener,
                                WelcomeDiscountListener welcomeDiscountListener) {
        super("", skin, theme == Theme.light ? "popup_light" : "popup_dark");
        e(true);
        d(false);
        f(false);
        h(false);
        // Must be non-null: both button callbacks and the countdown call it without a check.
        listener = welcomeDiscountListener;
        timeFormatter = new TimeFormatter();
        String messageKey = null;
        String numberKey = null;
        String okStyleName = null;
        String cancelStyleName = null;
        String adsKey = null;
        switch (theme) {
            case light:
                messageKey = "label_welcome_discount_message_light";
                numberKey = "label_welcome_discount_number_light";
                okStyleName = "button_popup_ok_light";
                cancelStyleName = "button_popup_cancel_light";
                adsKey = "no_ads_light";
                break;
            case dark:
                messageKey = "label_welcome_discount_message_dark";
                numberKey = "label_welcome_discount_number_dark";
                okStyleName = "button_popup_ok_dark";
                cancelStyleName = "button_popup_cancel_dark";
                adsKey = "no_ads_dark";
                break;
        }

        // title
        h.a_2 titleStyle = new h.a_2();
        // Needs an entry in Palette.styles keyed by gameType.name(); a null gameType
        // throws NullPointerException here.
        titleStyle.c = af().a(af().f("sale_title_label"), Palette.styles.get(gameType.name()).backgroundColor);
        // The title style is built in code rather than named in the skin, so its background and
        // font colour come from the Palette.styles entry for the game type.
        titleStyle.a = af().a("font_large");
        titleStyle.b = Palette.styles.get(gameType.name()).fontColor;
        h titleLabel = new h(textBundle.get("welcomediscountpopup.title"), titleStyle);
        titleLabel.e(90f);
        titleLabel.d(1);

        // message
        h messageLabel = new h(textBundle.get("welcomediscountpopup.message"), af(), messageKey);

        // icons
        h plusLabel = new h("+", af(), numberKey);
        h multiplierLabel = new h("x50", af(), numberKey);
        // The first text passes 600 * 1000 = 600000 to the formatter, the same scale that a(float)
        // uses when it multiplies timeLeft by 1000.
        timerLabel = new h(timeFormatter.format(600 * 1000L), af(), messageKey);
        timerLabel.d(timerLabel.N());
        timerLabel.d(1);
        e noAdsIcon = new e(af().f(adsKey));
        noAdsIcon.c(75f, 75f);
        e hintIcon = new e(af().f("hudIconHint"));
        hintIcon.c(58f, 56f);
        // The hint and clock icons take the value read from plusLabel.E().b, so they follow
        // whichever numberKey style the theme picked.
        hintIcon.a(plusLabel.E().b);
        e clockIcon = new e(af().f("icon_clock"));
        clockIcon.c(40f,40f);
        clockIcon.a(plusLabel.E().b);

        // buttons
        o noButton = new o(textBundle.get("welcomediscountpopup.nobutton"), af(), cancelStyleName);
        noButton.c(240f, 85f);
        // This text is the one that setButtonText later replaces.
        promoButton = new o("CLP660", af(), okStyleName);
        promoButton.c(240f, 85f);
        noButton.a(noListener);
        promoButton.a(promoListener);
        // onDecline can be reached from this button click and from the timeout in a(float), so the
        // listener may see it from either path.
        noButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onDecline();
            }
        });
        promoButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onAccept();
            }
        });

        // icon row
        n iconRow = new n();
        iconRow.e(noAdsIcon).a(noAdsIcon.n(), noAdsIcon.o()).i(5f);
        iconRow.e(plusLabel).g(5f).i(5f);
        iconRow.e(hintIcon).a(hintIcon.n(), hintIcon.o()).g(5f).i(5f);
        iconRow.e(multiplierLabel).g(5f);

        // timer row
        e timerLineLeft = new e(af().f("timer_line"));
        e timerLineRight = new e(af().f("timer_line"));
        timerLineLeft.c(150f, 2f);
        timerLineRight.c(150f, 2f);
        // Both lines copy timerLabel.E().b, so they follow the message style chosen for the theme.
        timerLineLeft.a(timerLabel.E().b);
        timerLineRight.a(timerLabel.E().b);
        n timerRow = new n();
        timerRow.e(timerLineLeft).a(timerLineLeft.n(), timerLineLeft.o());
        timerRow.e(timerLabel).a(timerLabel.n()).g(10f).i(10f).e();
        timerRow.e(timerLineRight).a(timerLineRight.n(), timerLineRight.o());

        // assemble
        e(titleLabel).a(2).b(titleLabel.o()).a(titleLabel.n()).f(20f).h(10f);
        X().e(20f);
        e(iconRow).a(2);
        X().e(20f);
        e(timerRow).a(2);
        X().e(20f);
        // The -45f values pull the two buttons toward each other from opposite sides, one through
        // i and one through g.
        e(noButton).a(noButton.n(), noButton.o()).i(-45f);
        e(promoButton).a(promoButton.n(), promoButton.o()).g(-45f);
        c(600f, O());
        // This must follow c(600f, O()) because it reads the popup's n(). The label gets that
        // value plus 90, and f(titleLabel) then passes the label's new n() to its cell.
        titleLabel.d(n() + 90f);
        f(titleLabel).a(titleLabel.n());
    }

    public interface WelcomeDiscountListener {
        void onAccept();
        void onDecline();
    }

    /**
     * Replaces the promo button text and clears timedOut. Call it together with setTimeLeft when
     * the offer restarts, or the next run-out will not decline.
     */
    public void setButtonText(String text) {
        promoButton.a(text);
        timedOut = false;
    }

    /**
     * No clamping is done here. A negative value makes the next a(float) decline at once, and so
     * does zero for any positive delta.
     */
    public void setTimeLeft(float timeLeft) {
        this.timeLeft = timeLeft;
    }

    // counts the offer down and declines it once when the time has run out
    @Override
    public void a(float delta) {
        // super runs first, so the popup's inherited a(float) work happens before the countdown.
        super.a(delta);
        timeLeft -= delta;
        // Example: timeLeft 0.01 and delta 0.02 give -0.01, which is clamped to 0, declines and
        // sets timedOut. Later calls keep subtracting, so timeLeft turns negative again, but the
        // flag blocks a second decline.
        if (timeLeft < 0 && !timedOut) {
            timeLeft = 0;
            listener.onDecline();
            timedOut = true;
        }
        // The 1000 is added after scaling: timeLeft 2.5 passes 3500, the clamped 0 passes 1000,
        // and after a timeout -0.5 passes 500.
        timerLabel.a(timeFormatter.format((long) (timeLeft * 1000 + 1000)));
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        super.a(batch, parentAlpha);
    }

}
