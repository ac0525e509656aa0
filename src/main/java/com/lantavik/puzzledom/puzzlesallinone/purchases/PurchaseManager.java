/*
 * Keeps the store's product list and turns billing events into hints for the player. The
 * constructor first loads a cached list from game.player. If a BillingService was given, it then
 * runs setup; once setup finishes, it queries the fixed PRODUCT_IDS, refills and price-sorts the
 * list and saves it back. On Android it also consumes each owned purchase and grants the hints
 * mapped to its ID. Without billing, the cached list stays as loaded and purchase() reports
 * success at once.
 */
package com.lantavik.puzzledom.puzzlesallinone.purchases;

import com.badlogic.gdx.h;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.j;
import com.lantavik.iap.BillingService;
import com.lantavik.iap.ProductGO;
import com.lantavik.iap.ProductsListener;
import com.lantavik.iap.PurchaseDataGO;
import com.lantavik.iap.PurchaseCallback;
import com.lantavik.iap.SetupListener;
import com.lantavik.puzzledom.puzzlesallinone.PuzzleGame;

import java.util.Comparator;

public class PurchaseManager {

    /**
     * Eleven IDs are queried from the store. Their order here has no effect, because loaded
     * products are sorted again by price. Each ID also appears in the grant chain below, so a new
     * product needs its hint amount added there as well.
     */
    private static final Array<String> PRODUCT_IDS = new Array<String>() {{
        add("com.lantavik.puzzledom.puzzlesallinone.iap.vip");
        add("com.lantavik.puzzledom.puzzlesallinone.iap.5hints");
        add("com.lantavik.puzzledom.puzzlesallinone.iap.12hints");
        add("com.lantavik.puzzledom.puzzlesallinone.iap.30hints");
        add("com.lantavik.puzzledom.puzzlesallinone.iap.100hints");
        add("com.lantavik.puzzledom.puzzlesallinone.iap.250hints");
        add("com.lantavik.puzzledom.puzzlesallinone.iap.welcomediscount");
        add("com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.12hints");
        add("com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.30hints");
        add("com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.100hints");
        add("com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.250hints");
    }};

    PuzzleGame game;
    BillingService billing;

    /**
     * Never null after the constructor, because a missing cache is replaced by an empty Array.
     */
    public Array<ProductGO> products;
    j timer;

    public PurchaseManager(final PuzzleGame game, BillingService billing) {
        this.game = game;
        this.billing = billing;

        timer = new j();

        products = game.player.loadProducts();

        if (products == null) {
            products = new Array<ProductGO>();
        }

        // A null billing skips setup entirely, so no query, no consumption and no grants happen.
        if (this.billing != null) {
            this.billing.setup(new SetupListener() {

                @Override
                public void onSetupFinished() {

                    PurchaseManager.this.billing.queryProducts(PRODUCT_IDS, new ProductsListener() {
                        @Override
                        public void onProductsLoaded(Array<ProductGO> productList) {
                            // Clears and refills the same Array instead of assigning a new one, so
                            // any reference other code holds to products sees the new contents.
                            products.clear();
                            products.addAll(productList);
                            // Sorts ascending by price_amount_micros: 990000 against 1990000 gives
                            // -1, so the cheaper product comes first, and equal prices give 0.
                            products.sort(new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    return comparePrice((ProductGO) o1, (ProductGO) o2);
                                }

                                public int comparePrice(ProductGO x, ProductGO y) {
                                    return (x.price_amount_micros > y.price_amount_micros) ? 1 : (x.price_amount_micros < y.price_amount_micros) ? -1 : 0;
                                }
                            });
                            // The sorted list is saved, so the next construction starts from it
                            // even if setup or the query fails then.
                            game.player.saveProducts(products);
                        }

                        // On failure the list stays as it was, whether that is the cache or an
                        // earlier load.
                        @Override
                        public void onProductsFailed() {

                        }
                    });

                    // Grant hints for purchases still owned on Android
                    if (h.a.c() == com.badlogic.gdx.a_2.a_3.Android) {
                        // A null result from getPurchases is treated as no owned purchases.
                        Array<PurchaseDataGO> purchases = PurchaseManager.this.billing.getPurchases();
                        if (purchases != null) {
                            for (int i = 0; i < purchases.size; i++) {
                                // Hints are granted only when consumePurchase returns true; when
                                // it returns false, that purchase gets nothing in this pass.
                                boolean purchaseValid = PurchaseManager.this.billing.consumePurchase(purchases.get(i));

                                if (purchaseValid) {
                                    String productId = purchases.get(i).productId;

                                    // Each hint pack grants its own number, vip grants 5,
                                    // welcomediscount grants 50, and each happyhour pack grants
                                    // the same as its regular pack. An ID not in this chain grants
                                    // nothing.
                                    if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.5hints")) {
                                        grantHints(5);
                                    } else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.12hints")) {
                                        grantHints(12);
                                    } else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.30hints")) {
                                        grantHints(30);
                                    } else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.100hints")) {
                                        grantHints(100);
                                    } else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.250hints")) {
                                        grantHints(250);
                                    } else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.vip")) {
                                        grantHints(5);
                                    } else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.welcomediscount")) {
                                        grantHints(50);
                                    } else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.12hints")) {
                                        grantHints(12);
                                    } else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.30hints")) {
                                        grantHints(30);
                                    } else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.100hints")) {
                                        grantHints(100);
                                    } else if (productId.equals("com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.250hints")) {
                                        grantHints(250);
                                    }
                                }
                            }
                        }
                    }


                }

                // Setup failure is ignored: products stay as cached and no owned purchases are
                // processed.
                @Override
                public void onSetupFailed() {

                }
            });
        }
    }

    /**
     * The only place in this class that changes the player's hints; every grant passes through
     * game.player.addHints.
     */
    private void grantHints(int hints) {
        game.player.addHints(hints);
    }

    /**
     * Hands the purchase to billing when there is one. Without billing, the callback's onPurchased
     * runs at once with the same sku and this class grants nothing, so the callback alone decides
     * what the purchase gives.
     */
    public void purchase(String sku, PurchaseCallback startListener) {
        if (billing != null)
            billing.purchase(sku, startListener);
        else
            startListener.onPurchased(sku);
    }
}
