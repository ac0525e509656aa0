// Stands in for the billing library's purchase callback.
package com.lantavik.iap;

public interface PurchaseCallback {
    void onPurchased(String productId);

    void onFailed();
}
