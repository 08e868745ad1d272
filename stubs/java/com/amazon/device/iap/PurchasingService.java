/*
 * Stand-in for the Amazon in-app purchasing SDK's PurchasingService (the store service is not
 * part of this code). Answers go to the registered listener at once; products and owned purchases
 * live in memory. It answers unpaid: it knows no products, owns nothing and every purchase fails,
 * unless a test's own call adds a product, lets the next purchase go through or marks one owned.
 */
package com.amazon.device.iap;

import android.content.Context;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PurchasingService
{
	private static PurchasingListener sListener = null;
	private static final Map<String, Product> sProducts = new LinkedHashMap<String, Product>();
	// Owned products: sku -> receipt id. A fulfilled receipt is no longer owned.
	private static final Map<String, String> sOwned = new LinkedHashMap<String, String>();
	private static boolean sIsNextPurchasePaid = false;
	private static int sReceipts = 0;

	public static void registerListener(Context context, PurchasingListener listener)
	{
		sListener = listener;
	}

	public static void getUserData()
	{
		// Answers SUCCESSFUL with no user data, unlike the SDK, whose response carries the user id
		// and marketplace.
		sListener.onUserDataResponse(new UserDataResponse(UserDataResponse.RequestStatus.SUCCESSFUL));
	}

	public static void getProductData(Set<String> skus)
	{
		Map<String, Product> lProducts = new LinkedHashMap<String, Product>();
		Set<String> lUnavailable = new LinkedHashSet<String>();
		for (String lSku : skus) {
			if (sProducts.containsKey(lSku)) {
				lProducts.put(lSku, sProducts.get(lSku));
			} else {
				lUnavailable.add(lSku);
			}
		}
		sListener.onProductDataResponse(new ProductDataResponse(lProducts, lUnavailable));
	}

	/**
	 * Returns nothing and answers before it returns, unlike the SDK, which gives a RequestId and
	 * answers the listener later.
	 */
	public static void purchase(String sku)
	{
		PurchaseResponse.RequestStatus lStatus;
		String lReceiptId = null;
		if (!sProducts.containsKey(sku)) {
			lStatus = PurchaseResponse.RequestStatus.INVALID_SKU;
		} else if (sOwned.containsKey(sku)) {
			lStatus = PurchaseResponse.RequestStatus.ALREADY_PURCHASED;
		} else if (!sIsNextPurchasePaid) {
			lStatus = PurchaseResponse.RequestStatus.FAILED;
		} else {
			sIsNextPurchasePaid = false;
			lReceiptId = "receipt-" + (++sReceipts);
			sOwned.put(sku, lReceiptId);
			lStatus = PurchaseResponse.RequestStatus.SUCCESSFUL;
		}
		sListener.onPurchaseResponse(new PurchaseResponse(lStatus, sku, lReceiptId));
	}

	// Every call lists all owned products, whatever reset says.
	public static void getPurchaseUpdates(boolean reset)
	{
		sListener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL,
				new ArrayList<String>(sOwned.keySet())));
	}

	public static void notifyFulfillment(String receiptId, FulfillmentResult result)
	{
		if (result == FulfillmentResult.FULFILLED) {
			sOwned.values().remove(receiptId);
		}
	}

// For tests only
	public static void addProductForTest(String sku, String title, String description, String price)
	{
		sProducts.put(sku, new Product(sku, title, description, price));
	}

	public static void allowNextPurchaseForTest()
	{
		sIsNextPurchasePaid = true;
	}

	public static void setOwnedForTest(String sku)
	{
		sOwned.put(sku, "receipt-" + (++sReceipts));
	}
}
