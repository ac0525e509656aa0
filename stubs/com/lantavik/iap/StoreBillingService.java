// Stands in for the app store behind the billing library: serves catalogue.json and answers every purchase unpaid.
package com.lantavik.iap;

import com.badlogic.gdx.utils.Array;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class StoreBillingService implements BillingService {
    private final Array<PurchaseDataGO> owned = new Array<>();

    @Override
    public void setup(SetupListener listener) {
        listener.onSetupFinished();
    }

    @Override
    public void queryProducts(Array<String> productIds, ProductsListener listener) {
        Array<ProductGO> products = new Array<>();
        try (Reader reader = new InputStreamReader(StoreBillingService.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            for (Object item : (JSONArray) new JSONParser().parse(reader)) {
                JSONObject entry = (JSONObject) item;
                if (!productIds.contains((String) entry.get("productId"), false)) continue;
                ProductGO product = new ProductGO();
                product.productId = (String) entry.get("productId");
                product.price = (String) entry.get("price");
                product.price_amount_micros = ((Number) entry.get("price_amount_micros")).longValue();
                products.add(product);
            }
        } catch (Exception e) {
            listener.onProductsFailed();
            return;
        }
        listener.onProductsLoaded(products);
    }

    @Override
    public Array<PurchaseDataGO> getPurchases() {
        return new Array<>(owned);
    }

    @Override
    public boolean consumePurchase(PurchaseDataGO purchase) {
        return owned.removeValue(purchase, true);
    }

    @Override
    public void purchase(String sku, PurchaseCallback callback) {
        if (charge(sku)) {
            callback.onPurchased(sku);
        } else {
            callback.onFailed();
        }
    }

    // The store takes no payment; only a test may override this
    protected boolean charge(String sku) {
        return false;
    }

    // A purchase paid earlier and not yet consumed; only a test adds one
    protected void addOwned(PurchaseDataGO purchase) {
        owned.add(purchase);
    }
}
