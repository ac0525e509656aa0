// Stands in for the in-app billing library's service interface.
package com.lantavik.iap;

import com.badlogic.gdx.utils.Array;

public interface BillingService {
    void setup(SetupListener listener);

    void queryProducts(Array<String> productIds, ProductsListener listener);

    Array<PurchaseDataGO> getPurchases();

    boolean consumePurchase(PurchaseDataGO purchase);

    void purchase(String sku, PurchaseCallback callback);
}
