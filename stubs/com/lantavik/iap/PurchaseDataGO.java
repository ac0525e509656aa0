// Stands in for the billing library's owned purchase.
package com.lantavik.iap;

public class PurchaseDataGO {
    public String productId;
}
