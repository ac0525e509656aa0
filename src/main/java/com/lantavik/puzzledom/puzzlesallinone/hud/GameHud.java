/*
 * Builds a heads-up bar for a puzzle screen with menu, undo, ribbon, refresh and hint controls,
 * and passes their clicks to a HudListener. The style string picks each control's skin name (for
 * example "button_undo_" + style) and the Palette colours, so the style key must exist in both
 * Palette.styles and the skin. Each click handler acts only when event.o() returns 0, and then
 * calls the matching listener method; undo and refresh play their sound first. After construction,
 * callers change the hint text through incrementHintCount and switch controls on and off with the
 * enable and disable methods.
 */
package com.lantavik.puzzledom.puzzlesallinone.hud;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.i;
import com.lantavik.common.ui.CloseButton;
import com.lantavik.puzzledom.puzzlesallinone.PuzzleGame;
import com.lantavik.puzzledom.puzzlesallinone.screen.BaseScreen;
import com.lantavik.puzzledom.puzzlesallinone.config.Palette;

public class GameHud extends n {

    public interface HudListener {
        void onMenu();

        void onUndo();

        void onRibbon();

        void onRefresh();

        void onHint();
    }

    /**
     * Receives every control's click; it is set once in the constructor and read through
     * GameHud.this inside each anonymous handler.
     */
    HudListener listener;
    /**
     * Fixed at 1 by the constructor, so every "x * scale" size below equals its plain number.
     */
    float scale;

    /**
     * Mirrors the number shown in hintCountLabel; only the constructor and incrementHintCount
     * write it, and each write is followed by a label update.
     */
    int hintCount;

    CloseButton menuButton, undoButton, refreshButton, hintButton;

    h hintCountLabel;

    public GameHud(final PuzzleGame game, HudListener listener, String style, int hints, float padding) {

        this.listener = listener;

        float default_height = BaseScreen.default_height;

        scale = 1;

        // The padding argument only grows the height: padding 40 passes 720 by 200. The same
        // padding is used again in the layout call near the end of the constructor.
        c(720 * scale, 160 * scale + padding);

        // Anchor the HUD to the top of the screen
        a(0, default_height - o());

        a(game.assets.skin.f("hudBackgroundRepeatX"));
        a(Palette.styles.get(style).hudColor);
        hintCount = hints;

        menuButton = new CloseButton(game.assets.skin, "button_menu_" + style);
        menuButton.c(100 * scale, 102 * scale);
        menuButton.R().a(52 * scale, 40 * scale);

        undoButton = new CloseButton(game.assets.skin, "button_undo_" + style);
        undoButton.c(100 * scale, 102 * scale);
        undoButton.R().a(74 * scale, 80 * scale);

        refreshButton = new CloseButton(game.assets.skin, "button_refresh_" + style);
        refreshButton.c(100 * scale, 102 * scale);
        refreshButton.R().a(72 * scale, 72 * scale);

        hintButton = new CloseButton(game.assets.skin, "button_hint_" + style);
        hintButton.c(100 * scale, 102 * scale);
        hintButton.R().a(56 * scale, 56 * scale);

        n ribbon = new n();
        ribbon.a(game.assets.skin.f("hudRibbon"));
        ribbon.a(Palette.styles.get(style).ribbonColor);
        ribbon.c(146 * scale, 204 * scale);

        h rankTitle = new h(game.strings.get("hudribbon.rank"), game.assets.skin, "label_ribbon_title_" + style);
        hintCountLabel = new h("" + hintCount, game.assets.skin, "label_ribbon_text_" + style);

        ribbon.e(rankTitle);
        ribbon.X();
        ribbon.e(hintCountLabel);
        ribbon.X();
        ribbon.V().b(30 * scale);
        ribbon.a(i.enabled);

        menuButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                // All five handlers share this guard and ignore the event unless event.o() returns
                // 0.
                if (event.o() == 0) {
                    GameHud.this.listener.onMenu();
                }
            }
        });

        // Menu and hint also get the shared game.buttonClickListener, while undo and refresh
        // instead play their own sound inside their handlers.
        menuButton.a(game.buttonClickListener);

        undoButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                if (event.o() == 0) {
                    game.sound.play(game.assets.undoSound);
                    GameHud.this.listener.onUndo();
                }
            }
        });

        ribbon.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                if (event.o() == 0) {
                    GameHud.this.listener.onRibbon();
                }
            }
        });

        refreshButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                if (event.o() == 0) {
                    game.sound.play(game.assets.refreshSound);
                    GameHud.this.listener.onRefresh();
                }
            }
        });

        hintButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                if (event.o() == 0) {
                    GameHud.this.listener.onHint();
                }
            }
        });

        hintButton.a(game.buttonClickListener);

        V().a(5).b(padding);
        X();

        e(menuButton).a(menuButton.n(), menuButton.o()).h().j();
        e(undoButton).a(undoButton.n(), undoButton.o()).h().j();
        e(ribbon).a(ribbon.n(), ribbon.o()).h().j();
        e(refreshButton).a(refreshButton.n(), refreshButton.o()).h().j();
        e(hintButton).a(hintButton.n(), hintButton.o()).h().j();
    }

    /**
     * Raises the count by exactly one and rewrites the label from it, so the label never lags the
     * field; this class has no setter for larger changes.
     */
    public void incrementHintCount() {
        hintCount++;
        hintCountLabel.a("" + hintCount);
    }

    /**
     * Turns off undo, refresh and hint, and leaves menu as it was.
     */
    public void disableActions() {
        undoButton.a(i.disabled);
        refreshButton.a(i.disabled);
        hintButton.a(i.disabled);
    }

    /**
     * Does the same as disableActions and also turns off menu; enableActions does not turn menu
     * back on, so menu stays off after this call.
     */
    public void disableAllActions() {
        undoButton.a(i.disabled);
        refreshButton.a(i.disabled);
        hintButton.a(i.disabled);
        menuButton.a(i.disabled);
    }

    /**
     * Turns back on only the three controls that disableActions turns off.
     */
    public void enableActions() {
        undoButton.a(i.enabled);
        refreshButton.a(i.enabled);
        hintButton.a(i.enabled);
    }
}
