/*
 * Runs the whole game through GameDriver to check PurchaseManager: the product list it holds after
 * start, how a purchase reaches StoreBillingService.charge, what stays in the preferences after
 * the app is destroyed, and how owned purchases found at construction turn into hints. The first
 * test buys through a level's hint shop with the default charge. The second builds PurchaseManager
 * itself over service instances that each already own one product.
 */
package com.lantavik.puzzledom.puzzlesallinone.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.lantavik.iap.ProductGO;
import com.lantavik.iap.PurchaseDataGO;
import com.lantavik.iap.StoreBillingService;
import com.lantavik.puzzledom.puzzlesallinone.GameDriver;
import com.lantavik.puzzledom.puzzlesallinone.Host;
import com.lantavik.puzzledom.puzzlesallinone.prefs.SettingsPrefs;
import com.lantavik.puzzledom.puzzlesallinone.screen.LevelScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Products loaded from the store, sorted by price and kept; purchases through billing; owned ones granted. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    /**
     * Every product id is this prefix plus a short name, as the expected sku and the owned ids
     * below are built.
     */
    private static final String IAP = "com.lantavik.puzzledom.puzzlesallinone.iap.";

    @Test
    public void productsSortedAndKeptAndAPurchaseAnswersUnpaid() {
        GameDriver d = Host.launch();
        // Claim closes the daily reward popup of a first start, so the taps that follow reach the
        // title screen.
        d.tapText("Claim").run(1);
        Array<ProductGO> products = d.game.billing.products;
        assertEquals(11, products.size);
        for (int i = 1; i < products.size; i++)
            assertTrue(products.get(i - 1).price_amount_micros <= products.get(i).price_amount_micros);

        // The hint shop of a level offers them; the store, asked, takes no payment
        final List<String> asked = new ArrayList<>();
        // Wraps the default service so every sku passed to charge is recorded, while super.charge
        // still decides the result.
        d.game.billing.billing = new StoreBillingService() {
            @Override
            protected boolean charge(String sku) {
                asked.add(sku);
                return super.charge(sku);
            }
        };
        d.tapText("Boxes").run(0.5).tapText("1").run(1);
        d.tap(((LevelScreen) d.game.getScreen()).hud.getChildren().get(4)).run(1);
        d.tapText("Buy hints").run(2).tapText("5 hints: €1.09").run(1);
        assertEquals(Arrays.asList(IAP + "5hints"), asked);
        // The count is the one held before the purchase: the unpaid charge grants nothing and the
        // shop stays open.
        assertEquals(1, d.game.player.getHints());
        assertTrue(d.screen(), d.screen().contains("\"Buy hints\""));

        // What the next start finds before it asks the store
        d.controller.pause().stop().destroy();
        // After destroy, a fresh SettingsPrefs over the puzzledom preferences must return the list
        // in the same order as the one loaded at start.
        Array<ProductGO> kept = new SettingsPrefs(com.badlogic.gdx.h.a.getPreferences("puzzledom")).loadProducts();
        assertEquals(products.size, kept.size);
        for (int i = 0; i < kept.size; i++)
            assertEquals(products.get(i).productId, kept.get(i).productId);
    }

    @Test
    public void ownedPurchasesAreConsumedAndGrantTheirHints() {
        GameDriver d = Host.launch();
        String[] ids = {"vip", "5hints", "12hints", "30hints", "100hints", "250hints", "welcomediscount",
                "happyhour.12hints", "happyhour.30hints", "happyhour.100hints", "happyhour.250hints"};
        int[] hints = {5, 5, 12, 30, 100, 250, 50, 12, 30, 100, 250};
        // ids and hints are parallel arrays: entry i is a product and the hints it must grant, so
        // vip gives 5 and welcomediscount 50.
        for (int i = 0; i < ids.length; i++) {
            final PurchaseDataGO owned = new PurchaseDataGO();
            owned.productId = IAP + ids[i];
            // An anonymous subclass whose instance initializer registers the owned purchase before
            // PurchaseManager ever sees the service.
            StoreBillingService store = new StoreBillingService() {{
                addOwned(owned);
            }};
            int before = d.game.player.getHints();
            new PurchaseManager(d.game, store);
            assertEquals(ids[i], hints[i], d.game.player.getHints() - before);
            // The same service is handed over again, and the difference from before must not grow,
            // since the first manager consumed the purchase.
            new PurchaseManager(d.game, store); // consumed: the next start grants nothing
            assertEquals(ids[i], hints[i], d.game.player.getHints() - before);
        }
    }
}
