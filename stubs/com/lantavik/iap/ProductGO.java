// Stands in for the billing library's product details.
package com.lantavik.iap;

public class ProductGO {
    public String productId;
    public String price;
    public long price_amount_micros;
}
