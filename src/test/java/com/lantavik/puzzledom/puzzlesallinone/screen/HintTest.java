package com.lantavik.puzzledom.puzzlesallinone.screen;

import static com.lantavik.puzzledom.puzzlesallinone.screen.LevelCompleteTest.assertShows;
import static com.lantavik.puzzledom.puzzlesallinone.screen.LevelCompleteTest.openBoxesLevel;
import static com.lantavik.puzzledom.puzzlesallinone.screen.LevelCompleteTest.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lantavik.iap.StoreBillingService;
import com.lantavik.puzzledom.puzzlesallinone.GameDriver;
import com.lantavik.puzzledom.puzzlesallinone.purchases.PurchaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hint button: use a hint, hints not allowed, no more hints, and buying hints through billing. */
@RunWith(RobolectricTestRunner.class)
public class HintTest {
    @Test
    public void usingAHintSpendsItAndRunsTheClue() {
        store().edit().putLong("purchased_hints", 1).commit();
        GameDriver d = openBoxesLevel("1");
        LevelScreen level = (LevelScreen) d.game.getScreen();
        d.tap(level.hud.getChildren().peek()).run(1);
        assertShows(d, "You have 1 hints. Use one?");
        d.tapText("Use a hint").run(1);
        assertEquals(0, d.game.player.getHints());
        assertEquals(1, d.game.player.prefs.getInteger("stats.hints_used"));
        // The clue of this one-move level was its last: the next press is refused, and back closes that
        assertFalse(level.allowedHints);
        d.tap(level.hud.getChildren().peek()).run(1);
        assertShows(d, "Hints cannot be used now.");
        d.back().run(1);
        assertFalse(d.screen().contains("Hints cannot be used now."));
    }

    @Test
    public void withoutHintsTheShopSellsThemThroughBilling() {
        GameDriver d = openBoxesLevel("1");
        LevelScreen level = (LevelScreen) d.game.getScreen();
        d.tap(level.hud.getChildren().peek()).run(1);
        assertShows(d, "No hints left");
        d.tapText("Buy hints").run(2).tapText("5 hints: €1.09").run(2);
        // The store answers unpaid: nothing is granted, the shop stays
        assertEquals(0, d.game.player.getHints());
        assertShows(d, "You have 0 hints");

        d.game.billing = new PurchaseManager(d.game, new StoreBillingService() {
            @Override
            protected boolean charge(String sku) {
                return true;
            }
        });
        d.tapText("5 hints: €1.09").run(2);
        assertShows(d, "You have 5 hints. Use one?");
        // During a happy hour the shop sells at its prices
        d.game.offers.startLongTimer();
        d.tapText("Buy hints").run(2).tapText("12 hints: €1.19").run(2);
        assertShows(d, "You have 17 hints. Use one?");
    }
}
