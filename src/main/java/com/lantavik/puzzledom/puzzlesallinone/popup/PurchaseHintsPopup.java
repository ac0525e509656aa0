/*
 * Lays out a light-styled hint shop with a title, a hint-count line, one button per pack and a
 * close button. Each pack button captures its own product id and reports it through onPurchase.
 * All pack buttons also get the shared clickListener, while close gets closeListener and onClose.
 * setPricing and setHints both rewrite the hint-count line, and only setPricing changes the button
 * prices.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.utils.Array;
import com.lantavik.iap.ProductGO;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.screen.BaseScreen;

/**
 * The hint shop over the whole screen between the safe spaces and the ad banner: one button per
 * hint pack, with the store's price once setPricing has it, else the product id.
 */
public class PurchaseHintsPopup extends s {

    public interface PurchaseHintsListener {
        void onClose();
        void onPurchase(String productId);
    }

    static final String[] PRODUCT_IDS = {"com.lantavik.puzzledom.puzzlesallinone.iap.5hints",
            "com.lantavik.puzzledom.puzzlesallinone.iap.12hints", "com.lantavik.puzzledom.puzzlesallinone.iap.30hints",
            "com.lantavik.puzzledom.puzzlesallinone.iap.100hints", "com.lantavik.puzzledom.puzzlesallinone.iap.250hints"};

    /**
     * Matched by index to PRODUCT_IDS, so HINTS[2] is the 30 shown on the PRODUCT_IDS[2] button;
     * the two arrays must keep equal length and order.
     */
    static final int[] HINTS = {5, 12, 30, 100, 250};

    TextBundle textBundle;
    h hintsLabel;
    /**
     * Sized from PRODUCT_IDS so there is one button per product; kept so setPricing can relabel
     * them.
     */
    o[] packButtons = new o[PRODUCT_IDS.length];

    public PurchaseHintsPopup(m skin, TextBundle textBundle, e clickListener, float adBannerHeight, float topSafeSpace,
                              float bottomSafeSpace, e closeListener, final PurchaseHintsListener listener) {
        super("", skin, "popup_light");
        e(true);
        d(false);
        f(false);
        h(false);
        this.textBundle = textBundle;

        e(new h(textBundle.get("purchasehintspopup.title"), skin, "label_vip_title_light")).e(10f);
        X();
        hintsLabel = new h("", skin, "label_vip_message_light");
        e(hintsLabel).e(20f);
        for (int k = 0; k < PRODUCT_IDS.length; k++) {
            final String productId = PRODUCT_IDS[k];
            packButtons[k] = new o(textBundle.get("purchasehintspopup.pack", HINTS[k], productId), skin, "button_popup_ok_light");
            packButtons[k].a(clickListener);
            packButtons[k].a(new e() {
                @Override
                public void clicked(f event, float x, float y) {
                    listener.onPurchase(productId);
                }
            });
            X();
            e(packButtons[k]).a(560f, 85f).e(5f);
        }
        o closeButton = new o(textBundle.get("purchasehintspopup.close"), skin, "button_popup_cancel_light");
        closeButton.a(closeListener);
        closeButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onClose();
            }
        });
        X();
        e(closeButton).a(240f, 85f).e(10f);
        // Unlike the happy-hour shop, both safe spaces come off the height as well as the ad
        // banner.
        c(720f, BaseScreen.default_height - topSafeSpace - bottomSafeSpace - adBannerHeight);
    }

    // Hints just bought
    public void setHints(int hints) {
        hintsLabel.a(textBundle.get("purchasehintspopup.purchased", hints));
    }

    /**
     * For each pack the inner loop checks every product. No match leaves the id where the price
     * goes, and with duplicate ids the last match wins. Buttons are relabelled in place, so
     * calling again with fresh products updates them.
     */
    public void setPricing(Array<ProductGO> products, int hints) {
        hintsLabel.a(textBundle.get("purchasehintspopup.hints", hints));
        for (int k = 0; k < PRODUCT_IDS.length; k++) {
            String price = PRODUCT_IDS[k];
            for (ProductGO product : products)
                if (product.productId.equals(PRODUCT_IDS[k]))
                    price = product.price;
            packButtons[k].a(textBundle.get("purchasehintspopup.pack", HINTS[k], price));
        }
    }
}
