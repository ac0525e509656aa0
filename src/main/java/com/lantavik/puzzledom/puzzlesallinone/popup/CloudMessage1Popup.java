/*
 * Builds a light-styled popup with a tinted cloud icon, a title and a wrapped message, all taken
 * from TextBundle keys under cloudpopup. It has no button and no listener, and all the work
 * happens in the constructor, which adds the widgets to itself in a fixed order.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.e;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.s;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;

public class CloudMessage1Popup extends s {

    public CloudMessage1Popup(m skin, TextBundle textBundle) {
        super("", skin, "popup_light");
        e(true);
        d(false);
        h(false);
        e cloudIcon = new e(af().f("iconCloud"));
        cloudIcon.a(Palette.cloudIconColor);
        cloudIcon.c(100f, 70f);
        h titleLabel = new h(textBundle.get("cloudpopup.title"), af(), "label_cloud_title");
        // The message key is the only text that differs among the three cloud popups: message1
        // here, message2 and message3 in the other two.
        h messageLabel = new h(textBundle.get("cloudpopup.message1"), af(), "label_cloud_message");
        messageLabel.c(true);
        messageLabel.d(500f);
        e(cloudIcon).a(cloudIcon.n(), cloudIcon.o());
        e(titleLabel).e(20f);
        X();
        e(messageLabel).a(messageLabel.n()).a(2);
        c(600f, O());
    }

}
