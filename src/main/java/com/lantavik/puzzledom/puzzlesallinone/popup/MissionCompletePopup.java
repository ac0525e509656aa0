/*
 * Builds a theme-styled mission-complete popup whose title carries the mission number and whose
 * message carries MissionManager.MISSION_HINTS. One continue button reaches both clickListener and
 * MissionCompleteListener.onContinue. Nothing is kept in fields and there are no setters, so a
 * different mission number needs a new instance.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.f;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.missionmanager.MissionManager;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;

public class MissionCompletePopup extends s {

    public interface MissionCompleteListener {
        void onContinue();
    }

    public MissionCompletePopup(m skin, Theme theme, TextBundle textBundle, int missionNumber, e clickListener,
                                final MissionCompleteListener listener) {
        super("", skin, theme == Theme.light ? "popup_light" : "popup_dark");
        e(true);
        d(false);
        f(false);
        h(false);
        // Suffix for every skin style name; any theme other than light gets the dark styles.
        String t = theme == Theme.light ? "_light" : "_dark";

        h titleLabel = new h(textBundle.get("missioncompletepopup.title", missionNumber), skin, "label_vip_title" + t);
        // The reward count comes from the MissionManager constant rather than a parameter, so
        // every instance shows the same number.
        h messageLabel = new h(textBundle.get("missioncompletepopup.message", MissionManager.MISSION_HINTS), skin, "label_vip_message" + t);
        o continueButton = new o(textBundle.get("missioncompletepopup.continue"), skin, "button_popup_ok" + t);
        continueButton.a(clickListener);
        continueButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onContinue();
            }
        });

        e(titleLabel).e(10f);
        X();
        e(messageLabel).e(20f);
        X();
        e(continueButton).a(240f, 85f).e(10f);
        c(600f, O());
    }
}
