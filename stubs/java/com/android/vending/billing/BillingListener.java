/*
 * Stand-in for the answers of Google Play's billing service (the store service is not part of
 * this code). BillingClient calls these at once, on the caller's thread.
 */
package com.android.vending.billing;

public interface BillingListener
{
	void onSetupFinished(boolean isConnected);

	void onProductDetails(String productId, boolean isAvailable, String title, String description, String price);

	void onPurchaseFinished(boolean isPurchased, String productId, String purchaseData, String signature);

	void onPurchasesQueried(boolean isSuccess, String[] productIds);
}
