/*
 * Stand-in for Google Play's billing service client (the store service is not part of this code).
 * It answers unpaid: it knows no products, owns nothing, and every purchase flow ends cancelled.
 * Only a test's own calls to the test* methods add products, let the next purchase go through,
 * mark a product owned, or give the RSA private key that signs the purchase data (SHA1withRSA,
 * base64). With no key the purchase data cannot be signed, so its signature is empty. State is
 * kept in memory.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class BillingClient
{
	private static final Map<String, String[]> sProducts = new LinkedHashMap<String, String[]>();
	private static final Set<String> sOwned = new LinkedHashSet<String>();
	private static final Map<String, String> sTokens = new HashMap<String, String>();
	private static boolean sIsNextPurchaseAllowed = false;
	private static PrivateKey sSigningKey = null;
	private static int sTokenCount = 0;

	private final BillingListener mListener;
	private boolean mIsConnected = false;

	/** For tests only: the store knows this product from now on. */
	public static void testAddProduct(String productId, String title, String description, String price)
	{
		sProducts.put(productId, new String[] { title, description, price });
	}

	/** For tests only: the next purchase flow of a known, not owned product is paid. */
	public static void testAllowNextPurchase()
	{
		sIsNextPurchaseAllowed = true;
	}

	/** For tests only: the user owns this product. */
	public static void testSetOwned(String productId)
	{
		sOwned.add(productId);
	}

	/** For tests only: the key that signs the purchase data from now on. */
	public static void testSetSigningKey(PrivateKey key)
	{
		sSigningKey = key;
	}

	public BillingClient(Context context, BillingListener listener)
	{
		mListener = listener;
	}

	public void startSetup()
	{
		mIsConnected = true;
		mListener.onSetupFinished(mIsConnected);
	}

	public void queryProductDetails(String[] productIds)
	{
		for (String lId : productIds) {
			String[] lDetails = sProducts.get(lId);
			if (lDetails == null) {
				mListener.onProductDetails(lId, false, "", "", "");
			} else {
				mListener.onProductDetails(lId, true, lDetails[0], lDetails[1], lDetails[2]);
			}
		}
	}

	public void launchPurchaseFlow(Activity activity, String productId)
	{
		// Unknown, already owned, or not allowed by the test: the flow ends without a purchase.
		if (!sProducts.containsKey(productId) || sOwned.contains(productId) || !sIsNextPurchaseAllowed) {
			mListener.onPurchaseFinished(false, productId, null, null);
			return;
		}
		sIsNextPurchaseAllowed = false;
		String lToken = "token-" + (++sTokenCount);
		String lData = "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + lToken + "\"}";
		sOwned.add(productId);
		sTokens.put(lToken, productId);
		mListener.onPurchaseFinished(true, productId, lData, sign(lData));
	}

	public boolean consume(String purchaseToken)
	{
		String lId = sTokens.remove(purchaseToken);
		return lId != null && sOwned.remove(lId);
	}

	public void queryPurchases()
	{
		if (!mIsConnected) {
			mListener.onPurchasesQueried(false, null);
			return;
		}
		mListener.onPurchasesQueried(true, sOwned.toArray(new String[0]));
	}

	private static String sign(String data)
	{
		if (sSigningKey == null) {
			return "";
		}
		try {
			Signature lSignature = Signature.getInstance("SHA1withRSA");
			lSignature.initSign(sSigningKey);
			lSignature.update(data.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(lSignature.sign(), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
