/*
 * Builds the third light-styled cloud popup: cloud icon, shared title, the cloudpopup.message3
 * text and an OK button. The OK button runs the caller's clickListener and then
 * ConfirmListener.onConfirm. Apart from the message key, the layout and sizes match the second
 * cloud popup.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.f;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;

public class CloudMessage3Popup extends s {

    public CloudMessage3Popup(m skin,
                              TextBundle textBundle,
                              com.badlogic.gdx.f.a.c.e clickListener,
                              final ConfirmListener listener) {
        super("", skin, "popup_light");
        e(true);
        d(false);
        h(false);
        e cloudIcon = new e(af().f("iconCloud"));
        cloudIcon.a(Palette.cloudIconColor);
        cloudIcon.c(100f, 70f);
        h titleLabel = new h(textBundle.get("cloudpopup.title"), af(), "label_cloud_title");
        h messageLabel = new h(textBundle.get("cloudpopup.message3"), af(), "label_cloud_message");
        messageLabel.c(true);
        messageLabel.d(500f);
        o okButton = new o(textBundle.get("cloudpopup.button"), af(), "button_popup_ok_light");
        okButton.c(215f, 77f);
        // The caller's clickListener is registered ahead of the callback below, so both run on the
        // same click in that order of registration.
        okButton.a(clickListener);
        okButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onConfirm();
            }
        });
        e(cloudIcon).a(cloudIcon.n(), cloudIcon.o());
        e(titleLabel).e(20f);
        X();
        e(messageLabel).a(messageLabel.n()).a(2).e(20f);
        X();
        e(okButton).a(okButton.n(), okButton.o()).a(2).e(20f);
        c(600f, O());
    }

    /**
     * Called from the OK button's anonymous listener. The popup does not close itself, so the
     * implementation must do so if needed.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

}
