/*
 * Lets the store modules be called the same way; isConsumable pairs with ids by index.
 */
package com.velbelia.modules;

// Common interface of the store modules
public interface StoreInterface
{
    void loadProducts(String[] ids, boolean[] isConsumable);
    void purchaseProduct(String id, boolean isConsumable);
    void restorePurchases();
};
