/*
 * Builds the rate-us popup from a skin, a theme and a text bundle. The theme chooses the window
 * style name, the label and button style names and an icon tint. A title, a message, a row of five
 * identical tinted icons and a yes/no button pair are then created and stacked in that order. Each
 * button carries two handlers: one that forwards to the RateUsListener, and the handler the caller
 * passed in.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.graphics.Color;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;

public class RateUsDialog extends s {

    /**
     * listener is final because the anonymous handlers below capture it; yesClickListener and
     * noClickListener are added next to those handlers, not in place of them.
     */
    public RateUsDialog(m skin, Theme theme, TextBundle textBundle, e yesClickListener,
                        e noClickListener, final RateUsListener listener) {
        // The ternary gives popup_light only for Theme.light and popup_dark for every other theme
        // value, while the switch below sets values only for light and dark.
        super("", skin, (theme == Theme.light? "popup_light" : "popup_dark"));

        // Every size and gap below is multiplied by scale, so with 1 the numbers are used as
        // written; for example, 68f * scale passes 68.
        float scale = 1;
        d(600f * scale);
        e(true);
        d(false);
        h(false);
        f(false);

        String popupTitleStyle = null, popupMessageStyle = null, yesButtonStyle = null, noButtonStyle = null;
        Color iconColor = null;

        // Both cases set all five values; a theme outside these two cases leaves them null, and
        // those nulls are what the label and button constructors then receive.
        switch (theme) {
            case light:
                popupTitleStyle = "label_rateus_popup_title_light";
                popupMessageStyle = "label_rateus_popup_message_light";
                yesButtonStyle = "button_popup_ok_light";
                noButtonStyle = "button_popup_cancel_light";
                iconColor = Palette.rateUsIconLight;
                break;
            case dark:
                popupTitleStyle = "label_rateus_popup_title_dark";
                popupMessageStyle = "label_rateus_popup_message_dark";
                yesButtonStyle = "button_popup_ok_dark";
                noButtonStyle = "button_popup_cancel_dark";
                iconColor = Palette.rateUsIconDark;
                break;
        }

        h titleLabel = new h(textBundle.get("rateuspopup.title"), skin, popupTitleStyle);
        h messageLabel = new h(textBundle.get("rateuspopup.message"), skin, popupMessageStyle);

        // five tinted rating icons shown in a single row
        com.badlogic.gdx.f.a.b.e rateUsIcon1 = new com.badlogic.gdx.f.a.b.e(skin.f("iconRateUs"));
        com.badlogic.gdx.f.a.b.e rateUsIcon2 = new com.badlogic.gdx.f.a.b.e(skin.f("iconRateUs"));
        com.badlogic.gdx.f.a.b.e rateUsIcon3 = new com.badlogic.gdx.f.a.b.e(skin.f("iconRateUs"));
        com.badlogic.gdx.f.a.b.e rateUsIcon4 = new com.badlogic.gdx.f.a.b.e(skin.f("iconRateUs"));
        com.badlogic.gdx.f.a.b.e rateUsIcon5 = new com.badlogic.gdx.f.a.b.e(skin.f("iconRateUs"));

        // All five icons share the single colour picked by the theme above.
        rateUsIcon1.a(iconColor);
        rateUsIcon2.a(iconColor);
        rateUsIcon3.a(iconColor);
        rateUsIcon4.a(iconColor);
        rateUsIcon5.a(iconColor);

        rateUsIcon1.c(68f * scale, 68f * scale);
        rateUsIcon2.c(68f * scale, 68f * scale);
        rateUsIcon3.c(68f * scale, 68f * scale);
        rateUsIcon4.c(68f * scale, 68f * scale);
        rateUsIcon5.c(68f * scale, 68f * scale);

        o yesButton = new o(textBundle.get("rateuspopup.yes"), skin, yesButtonStyle);
        o noButton = new o(textBundle.get("rateuspopup.no"), skin, noButtonStyle);

        yesButton.c(225f * scale, 80f * scale);
        noButton.c(225f * scale, 80f * scale);




        // The RateUsListener handler is attached first, and the caller's yesClickListener is
        // attached after it, so the button holds both.
        yesButton.a(new e()
        {
            public void clicked(f event, float x, float y)
            {
                listener.onYes();
            }
        });

        yesButton.a(yesClickListener);

        // The no button is wired the same way: onNo is attached through the listener first, then
        // noClickListener.
        noButton.a(new e()
        {
            public void clicked(f event, float x, float y)
            {
                listener.onNo();
            }
        });

        noButton.a(noClickListener);

        n rateUsIconLayout = new n();
        // Each icon cell is given that icon's own n() and o() values, and the same 3f * scale is
        // passed for all five, so the row is uniform.
        rateUsIconLayout.e(rateUsIcon1).a(rateUsIcon1.n(), rateUsIcon1.o()).e(3f * scale);
        rateUsIconLayout.e(rateUsIcon2).a(rateUsIcon2.n(), rateUsIcon2.o()).e(3f * scale);
        rateUsIconLayout.e(rateUsIcon3).a(rateUsIcon3.n(), rateUsIcon3.o()).e(3f * scale);
        rateUsIconLayout.e(rateUsIcon4).a(rateUsIcon4.n(), rateUsIcon4.o()).e(3f * scale);
        rateUsIconLayout.e(rateUsIcon5).a(rateUsIcon5.n(), rateUsIcon5.o()).e(3f * scale);

        n yesNoButtonLayout = new n();
        // The yes cell takes 9f * scale through i and the no cell takes it through g; each cell
        // uses its own button's n() and o() values.
        yesNoButtonLayout.e(yesButton).a(yesButton.n(), yesButton.o()).i(9f * scale);
        yesNoButtonLayout.e(noButton).a(noButton.n(), noButton.o()).g(9f * scale);

        // The calls run title, 42, message, 38, icon row, 52, buttons, with X() between each step,
        // so changing the order moves the pieces.
        e(titleLabel);
        X();
        V().b(42f * scale);
        X();
        e(messageLabel);
        X();
        V().b(38f * scale);
        X();
        e(rateUsIconLayout);
        X();
        V().b(52f * scale);
        X();
        e(yesNoButtonLayout);

        e(O());

    }

    /**
     * The caller implements this interface; onYes or onNo runs from the matching button's handler
     * and receives no event data, only which button was chosen.
     */
    public interface RateUsListener {
        void onYes();
        void onNo();
    }

}
