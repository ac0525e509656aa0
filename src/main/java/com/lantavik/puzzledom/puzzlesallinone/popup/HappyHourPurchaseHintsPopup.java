/*
 * Lays out a light-styled happy-hour hint shop: a title, a remaining-time line, a hint-count line,
 * one button per happy-hour pack, and a row holding cancel and close. At first the pack buttons
 * show each product id where the price goes. setPricing swaps in store prices from the matching
 * ProductGO entries and reloads the countdown. Each a(delta) call then lowers that countdown and
 * rewrites the time line. Clicks report the chosen product id through onPurchase, or go to
 * onCancel or onClose.
 */
package com.lantavik.puzzledom.puzzlesallinone.popup;

import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f.a.b.m;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.b.o;
import com.badlogic.gdx.f.a.b.s;
import com.badlogic.gdx.f.a.c.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.utils.Array;
import com.lantavik.iap.ProductGO;
import com.lantavik.puzzledom.puzzlesallinone.localization.TextBundle;
import com.lantavik.puzzledom.puzzlesallinone.screen.BaseScreen;
import com.lantavik.puzzledom.puzzlesallinone.util.TimeFormatter;

/**
 * The hint shop at happy-hour prices above the ad banner, with the time the offer has left.
 */
public class HappyHourPurchaseHintsPopup extends s {

    public interface HappyHourPurchaseHintsListener {
        void onClose();
        void onCancel();
        void onPurchase(String productId);
    }

    static final String[] PRODUCT_IDS = {"com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.12hints",
            "com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.30hints", "com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.100hints",
            "com.lantavik.puzzledom.puzzlesallinone.iap.happyhour.250hints"};

    /**
     * Parallel to PRODUCT_IDS: HINTS[k] is the hint count shown on the button for PRODUCT_IDS[k].
     * The loops index HINTS by PRODUCT_IDS.length, so both arrays must keep the same length and
     * order.
     */
    static final int[] HINTS = {12, 30, 100, 250};

    TextBundle textBundle;
    TimeFormatter timeFormatter;
    h hintsLabel, timeLabel;
    o[] packButtons = new o[PRODUCT_IDS.length];
    /**
     * Unlike HappyHourPopup there is no end callback; once this reaches zero the time line stays
     * at zero.
     */
    float timeLeft;

    public HappyHourPurchaseHintsPopup(m skin, TextBundle textBundle, e clickListener, float adBannerHeight, e closeListener,
                                       final HappyHourPurchaseHintsListener listener, TimeFormatter timeFormatter) {
        super("", skin, "popup_light");
        e(true);
        d(false);
        f(false);
        h(false);
        this.textBundle = textBundle;
        this.timeFormatter = timeFormatter;

        e(new h(textBundle.get("happyhourpurchasehintspopup.title"), skin, "label_vip_title_light")).e(10f);
        X();
        timeLabel = new h("", skin, "label_vip_message_light");
        e(timeLabel).e(5f);
        X();
        hintsLabel = new h("", skin, "label_vip_message_light");
        e(hintsLabel).e(20f);
        for (int k = 0; k < PRODUCT_IDS.length; k++) {
            // Copied into a final local on each pass, so every anonymous listener reports its own
            // pack's id.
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
        o cancelButton = new o(textBundle.get("happyhourpurchasehintspopup.cancel"), skin, "button_popup_cancel_light");
        o closeButton = new o(textBundle.get("purchasehintspopup.close"), skin, "button_popup_cancel_light");
        // Both buttons share closeListener, so only the listener methods onCancel and onClose tell
        // cancel from close.
        cancelButton.a(closeListener);
        closeButton.a(closeListener);
        cancelButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onCancel();
            }
        });
        closeButton.a(new e() {
            @Override
            public void clicked(f event, float x, float y) {
                listener.onClose();
            }
        });
        n buttonRow = new n();
        buttonRow.e(cancelButton).a(240f, 85f).e(5f);
        buttonRow.e(closeButton).a(240f, 85f).e(5f);
        X();
        e(buttonRow).e(10f);
        // Only the ad banner height comes off the height here; PurchaseHintsPopup also subtracts
        // the top and bottom safe spaces.
        c(720f, BaseScreen.default_height - adBannerHeight);
    }

    // Hints just bought
    public void setHints(int hints) {
        hintsLabel.a(textBundle.get("purchasehintspopup.purchased", hints));
    }

    /**
     * This method and setHints both write hintsLabel, so the later call decides what it shows. For
     * each pack the inner loop scans every product. With no match the id stays in place of the
     * price, and if several products share an id, the last one's price is used.
     */
    public void setPricing(Array<ProductGO> products, int hints, float timeLeft) {
        this.timeLeft = timeLeft;
        hintsLabel.a(textBundle.get("purchasehintspopup.hints", hints));
        for (int k = 0; k < PRODUCT_IDS.length; k++) {
            String price = PRODUCT_IDS[k];
            for (ProductGO product : products)
                if (product.productId.equals(PRODUCT_IDS[k]))
                    price = product.price;
            packButtons[k].a(textBundle.get("purchasehintspopup.pack", HINTS[k], price));
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        timeLeft = Math.max(0, timeLeft - delta);
        timeLabel.a(textBundle.get("happyhourpurchasehintspopup.timeleft", timeFormatter.format((long) (timeLeft * 1000))));
    }
}
