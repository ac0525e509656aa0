/*
 * Builds a tutorial popup for one game type, with a title, one row for each hint text listed for
 * that game, and a single button that reports cancel to the owner. The theme chooses the popup
 * style and, through the switch, the title and message styles, the hint marker color and the
 * button style. Hint keys come from Palette.hintKeys and are resolved through the TextBundle.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.graphics.Color;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.theme.Theme;

public class TutorialPopup extends com.badlogic.gdx.f.a.b.s {
    /**
     * The only hook: the button's click calls onCancel, and closing is left to the owner.
     */
    public interface TutorialCallback { void onCancel(); }

    public TutorialPopup(com.badlogic.gdx.f.a.b.m ui, Theme theme, TextBundle text, Palette.GameType gameType, com.badlogic.gdx.f.a.c.e imgPanelListener, final TutorialCallback callback) {
        // Any theme other than light gets the dark popup style here, while the switch below sets
        // the other styles only for light and dark.
        super("", ui, theme == Theme.light ? "popup_light" : "popup_dark");
        String title = null;
        String font = null;
        Color color = null;
        String buttonFont = null;
        d(600.0f);
        e(true);
        d(false);
        h(false);
        f(false);
        switch (theme) {
            case light:
                title = "label_tutorial_title_light";
                font = "label_tutorial_message_light";
                color = Palette.lightColor;
                buttonFont = "button_popup_cancel_light";
                break;
            case dark:
                title = "label_tutorial_title_dark";
                font = "label_tutorial_message_dark";
                color = Palette.darkColor;
                buttonFont = "button_popup_cancel_dark";
                break;
        }
        com.badlogic.gdx.f.a.b.h tutorialLabel = new com.badlogic.gdx.f.a.b.h(text.get("tutorialpopup.title"), ui, title);
        com.badlogic.gdx.f.a.b.n titlePanel = new com.badlogic.gdx.f.a.b.n();
        titlePanel.c(600.0f, 80.0f);
        titlePanel.e(tutorialLabel);
        // The button text reuses the quit popup's no key. imgPanelListener is added before the
        // cancel handler.
        com.badlogic.gdx.f.a.b.o noButton = new com.badlogic.gdx.f.a.b.o(text.get("quitpopup.no"), ui, buttonFont);
        noButton.c(225.0f, 80.0f);
        com.badlogic.gdx.f.a.b.n buttonTable = new com.badlogic.gdx.f.a.b.n();
        buttonTable.e(noButton).a(noButton.n(), noButton.o());
        buttonTable.c(600.0f, 120.0f);
        noButton.a(imgPanelListener);
        noButton.a(new com.badlogic.gdx.f.a.c.e() {
            @Override
            public void clicked(com.badlogic.gdx.f.a.f event, float x, float y) {
                callback.onCancel();
            }
        });
        com.badlogic.gdx.f.a.b.n exitTable = new com.badlogic.gdx.f.a.b.n();
        exitTable.d(600.0f);
        // A game type with no entry yields null, which leaves only the title and the button. Each
        // key becomes one row: a vignette image tinted with the theme color beside the message
        // text.
        String[] hints = Palette.hintKeys.get(gameType);
        if (hints != null) {
            for (int i = 0; i < hints.length; i++) {
                String hintTag = text.get(hints[i]);
                com.badlogic.gdx.f.a.b.e hintImg = new com.badlogic.gdx.f.a.b.e(ui.f("vignette"));
                hintImg.c(16.0f, 16.0f);
                hintImg.a(color);
                com.badlogic.gdx.f.a.b.h hintText = new com.badlogic.gdx.f.a.b.h(hintTag, ui, font);
                hintText.d(500.0f);
                hintText.c(true);
                hintText.d(8);
                com.badlogic.gdx.f.a.b.n hintContentTable = new com.badlogic.gdx.f.a.b.n();
                hintContentTable.d(600.0f);
                hintContentTable.e(hintImg).a(hintImg.n(), hintImg.o()).e(10.0f);
                hintContentTable.e(hintText).a(hintText.n());
                exitTable.e(hintContentTable).e(10.0f);
                exitTable.X();
            }
        }
        exitTable.e(exitTable.O());
        e(titlePanel).a(titlePanel.n(), titlePanel.o());
        X();
        e(exitTable).a(exitTable.n(), exitTable.o());
        X();
        e(buttonTable).a(buttonTable.n(), buttonTable.o());
        e(O());
    }
}
