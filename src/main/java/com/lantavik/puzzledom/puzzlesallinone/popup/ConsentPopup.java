/*
 * Builds a consent popup whose window and widget styles follow the Theme: a title, two wrapped
 * messages, a clickable learn-more label, and accept and decline buttons. Each button carries the
 * caller's clickListener and then a callback to ConsentListener, onAccept for the ok1 button and
 * onDecline for the cancel1 button. Text blocks are separated by V() spacer rows, and the two
 * buttons share the last row.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.f;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;

public class ConsentPopup extends s {

    public ConsentPopup(m skin,
                        Theme theme,
                        TextBundle textBundle,
                        com.badlogic.gdx.f.a.c.e clickListener,
                        final ConsentListener listener) {
        // The ternary treats any theme other than light as dark, but the switch below fills style
        // names only for light and dark. Any other Theme constant would leave every style name
        // null.
        super("", skin, theme == Theme.light ? "popup_light" : "popup_dark");
        e(true);
        d(false);
        f(false);
        h(false);
        // Each name starts as null and is filled only by the matching switch case.
        String titleStyleName = null;
        String messageStyleName = null;
        String okStyleName = null;
        String cancelStyleName = null;
        String learnMoreStyleName = null;
        String ok2StyleName = null;
        String cancel2StyleName = null;
        switch (theme) {
            case light:
                titleStyleName = "label_consent_title_light";
                messageStyleName = "label_consent_message_light";
                learnMoreStyleName = "label_learnmore_light";
                okStyleName = "button_popup_ok_light";
                cancelStyleName = "button_popup_cancel_light";
                ok2StyleName = "label_button_popup_ok_light";
                cancel2StyleName = "label_button_popup_ok_light";
                break;
            case dark:
                titleStyleName = "label_consent_title_dark";
                messageStyleName = "label_consent_message_dark";
                learnMoreStyleName = "label_learnmore_dark";
                okStyleName = "button_popup_ok_dark";
                cancelStyleName = "button_popup_cancel_dark";
                ok2StyleName = "label_button_popup_ok_light";
                cancel2StyleName = "label_button_popup_ok_light";
                break;
        }
        // All labels take their text from consentpopup keys, so changing a message means editing
        // the bundle, not this code.
        h titleLabel = new h(textBundle.get("consentpopup.title"), skin, titleStyleName);
        h messageLabel1 = new h(textBundle.get("consentpopup.message1"), skin, messageStyleName);
        h messageLabel2 = new h(textBundle.get("consentpopup.message2"), skin, messageStyleName);
        h learnMoreLabel = new h(textBundle.get("consentpopup.learnmore"), skin, learnMoreStyleName);
        h ok2Label = new h(textBundle.get("consentpopup.ok2"), skin, ok2StyleName);
        h cancel2Label = new h(textBundle.get("consentpopup.cancel2"), skin, cancel2StyleName);
        titleLabel.c(true);
        messageLabel1.c(true);
        messageLabel2.c(true);
        titleLabel.d(1);
        o okButton = new o(textBundle.get("consentpopup.ok1"), af(), okStyleName);
        okButton.c(240f, 85f);
        o cancelButton = new o(textBundle.get("consentpopup.cancel1"), af(), cancelStyleName);
        cancelButton.c(240f, 85f);
        // The shared clickListener is added to both buttons before each button's own callback.
        okButton.a(clickListener);
        cancelButton.a(clickListener);
        okButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onAccept();
            }
        });
        // Decline is a separate callback from accept, so a caller can tell the two choices apart.
        // Neither callback closes the popup here.
        cancelButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onDecline();
            }
        });
        learnMoreLabel.a(com.badlogic.gdx.f.a.i.enabled);
        // The learn-more label has its own click listener and is not routed through the shared
        // clickListener or ConsentListener.
        learnMoreLabel.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(f event, float x, float y) {
                com.badlogic.gdx.h.f.a("https://privacy.example/");
            }
        });
        // The title and both messages all get the same expression, 600 minus the two values read
        // from T(), so the three text cells receive one matching value.
        e(titleLabel).a(2).a(600f - T().a() - T().b()).a(2);
        X();
        // Each spacer row is given 30f and, like the text rows, a(2), which matches the two
        // buttons that share the final row.
        V().b(30f).a(2);
        X();
        e(messageLabel1).a(600f - T().a() - T().b()).a(2);
        X();
        V().b(30f).a(2);
        X();
        e(messageLabel2).a(600f - T().a() - T().b()).a(2);
        X();
        V().b(30f).a(2);
        X();
        e(learnMoreLabel).g().h().a(2);
        X();
        V().b(30f).a(2);
        X();
        // Both buttons sit on one row without an X() between them. Each cell takes the button's
        // own n() and o().
        e(okButton).a(okButton.n(), okButton.o());
        e(cancelButton).a(cancelButton.n(), cancelButton.o());
        d_();
        c(600f, O());
    }

    /**
     * onAccept follows a click on the ok1 button, and onDecline follows a click on the cancel1
     * button.
     */
    public interface ConsentListener {
        void onAccept();
        void onDecline();
    }

}
