/*
 * Lays out a light-styled missions popup with a title, an objectives text, a go-next button and a
 * close button. Both buttons are given the shared clickListener as well as a forwarder to onGoNext
 * or onClose. The texts start empty. setMissions fills them from a MissionGO and switches the
 * go-next button according to whether a mission was given.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.i;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.missionmanager.go.MissionGO;
import com.lantavik.puzzledom.puzzlesallinone.missionmanager.go.MissionLevelObjectiveGO;
import com.lantavik.puzzledom.puzzlesallinone.screen.BaseScreen;

/**
 * The current mission over the whole screen: one line per objective with its progress, and the
 * button that goes to its next level. With no mission left the button is disabled.
 */
public class MissionsPopup extends s {

    public interface MissionsListener {
        void onClose();
        void onGoNext();
    }

    TextBundle textBundle;
    h titleLabel, objectivesLabel;
    o goNextButton;

    public MissionsPopup(m skin, TextBundle textBundle, e clickListener, float adBannerHeight, float topSafeSpace,
                         float bottomSafeSpace, final MissionsListener listener) {
        super("", skin, "popup_light");
        e(true);
        d(false);
        f(false);
        h(false);
        this.textBundle = textBundle;

        titleLabel = new h("", skin, "label_vip_title_light");
        objectivesLabel = new h("", skin, "label_vip_message_light");
        goNextButton = new o(textBundle.get("missionspopup.gonext"), skin, "button_popup_ok_light");
        o closeButton = new o(textBundle.get("missionspopup.close"), skin, "button_popup_cancel_light");
        goNextButton.a(clickListener);
        closeButton.a(clickListener);
        goNextButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onGoNext();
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
        e(objectivesLabel).e(20f);
        X();
        e(goNextButton).a(240f, 85f).e(5f);
        X();
        e(closeButton).a(240f, 85f).e(5f);
        // The height is the screen's default height minus both safe spaces and the ad banner, so
        // it shrinks by each of those amounts.
        c(720f, BaseScreen.default_height - topSafeSpace - bottomSafeSpace - adBannerHeight);
    }

    public void setMissions(MissionGO mission, int missionNumber) {
        // Passes i.disabled for a null mission and i.enabled otherwise, so a later call with a
        // mission turns the button back on.
        goNextButton.a(mission == null ? i.disabled : i.enabled);
        if (mission == null) {
            titleLabel.a(textBundle.get("missionspopup.none"));
            objectivesLabel.a("");
            return;
        }
        titleLabel.a(textBundle.get("missionspopup.title", missionNumber));
        StringBuilder lines = new StringBuilder();
        // One line per objective. The game name and difficulty come from bundle keys built from
        // the enum names, so a new GameType or category needs matching game. and difficulty.
        // entries in the bundle.
        for (int k = 0; k < mission.getLevelObjectives().size; k++) {
            MissionLevelObjectiveGO objective = mission.getLevelObjectives().get(k);
            // Completed levels are capped at the goal, so 7 done of 5 shows as 5 of 5.
            lines.append(textBundle.get("missionspopup.objective", textBundle.get("game." + objective.getGameType().name()),
                    textBundle.get("difficulty." + objective.getCategory().name()),
                    Math.min(objective.getCompletedLevels(), objective.getLevelsToComplete()), objective.getLevelsToComplete())).append('\n');
        }
        // trim drops the newline after the last line; with no objectives the label ends up empty.
        objectivesLabel.a(lines.toString().trim());
    }
}
