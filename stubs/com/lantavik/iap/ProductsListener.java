// Stands in for the billing library's product query listener.
package com.lantavik.iap;

import com.badlogic.gdx.utils.Array;

public interface ProductsListener {
    void onProductsLoaded(Array<ProductGO> products);

    void onProductsFailed();
}
