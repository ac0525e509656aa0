/*
 * Builds the reset-progress confirmation popup, with the window and button style names chosen by
 * theme. The title, message and yes/no labels come from the resetpopup.* bundle keys. Each
 * button's handlers call the ResetProgressListener and then the caller's own handler. The pieces
 * are stacked as title, message and buttons, with spacing values passed between them.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.f;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;

public class ResetProgressDialog extends s {

    /**
     * The caller implements this interface; the matching button's handler calls onYes or onNo with
     * no arguments.
     */
    public interface ResetProgressListener {
        void onYes();
        void onNo();
    }

    public ResetProgressDialog(m skin, Theme theme, TextBundle textBundle, e yesClickListener,
                               e noClickListener, final ResetProgressListener listener) {
        // popup_light is used only for Theme.light, and popup_dark for any other value.
        super("", skin, (theme == Theme.light? "popup_light" : "popup_dark"));

        float scale = 1;
        // Unlike RateUsDialog, two values are passed here, 600 and 505 times scale.
        c(600f * scale, 505f * scale);
        e(true);
        d(false);
        h(false);
        f(false);

        String popupTitleStyle = null, popupMessageStyle = null, yesButtonStyle = null, noButtonStyle = null;

        // The label styles are identical in both cases, so only the button styles follow the
        // theme.
        switch (theme) {
            case light:
                popupTitleStyle = "label_resetprogresspopup_title";
                popupMessageStyle = "label_resetprogresspopup_message";
                yesButtonStyle = "button_popup_ok_light";
                noButtonStyle = "button_popup_cancel_light";
                break;
            case dark:
                popupTitleStyle = "label_resetprogresspopup_title";
                popupMessageStyle = "label_resetprogresspopup_message";
                yesButtonStyle = "button_popup_ok_dark";
                noButtonStyle = "button_popup_cancel_dark";
                break;
        }

        h titleLabel = new h(textBundle.get("resetpopup.title"), skin, popupTitleStyle);
        h messageLabel = new h(textBundle.get("resetpopup.message"), skin, popupMessageStyle);

        o yesButton = new o(textBundle.get("resetpopup.yes"), skin, yesButtonStyle);
        o noButton = new o(textBundle.get("resetpopup.no"), skin, noButtonStyle);

        yesButton.c(225f * scale, 80f * scale);
        noButton.c(225f * scale, 80f * scale);

        // The listener handler goes on first, then yesClickListener, and both stay attached to the
        // button.
        yesButton.a(new e()
        {
            public void clicked(f event, float x, float y)
            {
                listener.onYes();
            }
        });

        yesButton.a(yesClickListener);

        // The no button mirrors the yes button: onNo is attached through the listener, followed by
        // noClickListener.
        noButton.a(new e()
        {
            public void clicked(f event, float x, float y)
            {
                listener.onNo();
            }
        });

        noButton.a(noClickListener);

        // The yes cell takes 9f * scale through i and the no cell through g, each with its own
        // button's n() and o() values.
        n yesNoButtonLayout = new n();
        yesNoButtonLayout.e(yesButton).a(yesButton.n(), yesButton.o()).i(9f * scale);
        yesNoButtonLayout.e(noButton).a(noButton.n(), noButton.o()).g(9f * scale);

        e(titleLabel);
        X();
        V().b(42f * scale);
        X();
        e(messageLabel);
        X();
        // This dialog has no icon row, so the 38 and 52 calls come straight after each other
        // before the buttons are added.
        V().b(38f * scale);
        X();
        V().b(52f * scale);
        X();
        e(yesNoButtonLayout);

    }

}
