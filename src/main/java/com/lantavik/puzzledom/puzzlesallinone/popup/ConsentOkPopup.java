/*
 * Builds a fixed-width popup that confirms consent, with a title, a platform-dependent message and
 * one ok button, all text read from the TextBundle under consentpopupok keys. The Theme picks the
 * background style for the superclass and the style names of the labels and the button. Clicking
 * the button notifies both the caller's buttonListener and ConsentOkListener.onConfirm.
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

public class ConsentOkPopup extends s {

    /**
     * Called on each click of the ok button; the handler does nothing else.
     */
    public interface ConsentOkListener {
        void onConfirm();
    }

    public ConsentOkPopup(final m skin, final Theme theme,
                          TextBundle text,
                          e buttonListener,
                          final ConsentOkListener listener) {
        super("", skin, theme == Theme.light ? "popup_light" : "popup_dark");
        e(true);
        d(false);
        f(false);
        h(false);
        String titleLabelStyle = null;
        String okButtonStyle = null;
        String messageLabelStyle = null;
        // theme must be non-null, since switching on a null enum throws NullPointerException.
        switch (theme) {
            case light: {
                titleLabelStyle = "label_consent_title_light";
                messageLabelStyle = "label_consent_message_light";
                okButtonStyle = "button_popup_ok_light";
                break;
            }
            case dark: {
                titleLabelStyle = "label_consent_title_dark";
                messageLabelStyle = "label_consent_message_dark";
                okButtonStyle = "button_popup_ok_dark";
                break;
            }
        }

        h titleTxt = new h(text.get("consentpopupok.title"), skin, titleLabelStyle);
        // The message text depends on the platform the game runs on
        h messageTxt = new h(text.get(com.badlogic.gdx.h.a.c() == com.badlogic.gdx.a_2.a_3.iOS
                ? "consentpopupok.messageios" : "consentpopupok.messageandroid"), skin, messageLabelStyle);

        messageTxt.c(true);
        titleTxt.c(true);
        titleTxt.d(1);

        o okButton = new o(text.get("consentpopupok.ok"), af(), okButtonStyle);
        okButton.c(240, 85);

        okButton.a(buttonListener);
        okButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onConfirm();
            }
        });

        // Text width is 600, the popup's final width, less the two values from T(), so the title
        // and message rows stay inside it.
        e(titleTxt).a(600.0F - T().a() - T().b());
        X();
        V().b(30);
        X();
        e(messageTxt).a(600.0F - T().a() - T().b());
        X();
        V().b(30);
        X();
        e(okButton).a(okButton.n(), okButton.o());
        d_();

        // The width is fixed at 600, and the height is read from O() only after all rows have been
        // added.
        c(600.0F, O());
    }
}
