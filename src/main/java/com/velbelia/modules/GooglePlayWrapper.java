/*
 * Bridges a billing client to the native store callbacks and checks each purchase's signature.
 * initialize decodes the public key, builds the client with a listener and starts its set-up. The
 * store calls then go to the client, and its answers come back through the listener to Native. A
 * purchase counts as bought only when its signature matches; consumables are then consumed, and
 * restored purchases leave out every id that loadProducts marked consumable. initialize must run
 * before the store calls, which use the client and the activity.
 */
package com.velbelia.modules;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;

import com.android.vending.billing.BillingClient;
import com.android.vending.billing.BillingListener;
import com.velbelia.application.Log;
import com.velbelia.application.Native;

import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.Assert;

/**
 * This is a lazy singleton. getInstance is not synchronized, so call it from a single thread.
 */
public class GooglePlayWrapper extends Module implements StoreInterface
{
// Constants
	public static final String NAME = "GooglePlay";
	private static final String TAG = "GooglePlayWrapper";

// Static variables
	private static GooglePlayWrapper mInstance = null;

// Última instancia
	public static GooglePlayWrapper getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new GooglePlayWrapper();
		}
		return mInstance;
	};

// Settings
	private boolean mIsInitialized;
	private Activity mActivity;
	private BillingClient mBillingClient;
	private PublicKey mPublicKey;
	/**
	 * Holds the ids whose last loadProducts entry was consumable; purchaseProduct does not change
	 * this set.
	 */
	private Set<String> mConsumableIds;
	/**
	 * Only one purchase's kind is held: purchaseProduct sets it and the finished purchase reads
	 * it, so purchases must not overlap.
	 */
	private boolean mIsPurchaseConsumable;

// Constructores
	private GooglePlayWrapper()
	{
		mIsInitialized = false;
		mActivity = null;
		mBillingClient = null;
		mPublicKey = null;
		mConsumableIds = new HashSet<String>();
		mIsPurchaseConsumable = false;
	};

// Ciclo de vida
	public void onCreate(Activity activity, Bundle bundle)
	{
		Assert.assertNotNull(activity);
		mActivity = activity;
	};

// StoreInterface
	public void loadProducts(String[] ids, boolean[] isConsumable)
	{
		Log.i(TAG, "loadProducts()\n" + "  count: " + ids.length);
		// Consumable ids are kept so that restorePurchases leaves them out.
		for(int i = 0; i < ids.length; i++)
		{
			if(isConsumable[i])
			{
				mConsumableIds.add(ids[i]);
			}
			else
			{
				mConsumableIds.remove(ids[i]);
			}
		}
		// The ids are passed as given; each product's answer comes back through onProductDetails.
		mBillingClient.queryProductDetails(ids);
	};
	public void purchaseProduct(String id, boolean isConsumable)
	{
		Log.i(TAG, "purchaseProduct()\n" + "  id: " + id + "\n" + "  consumable: " + isConsumable);
		mIsPurchaseConsumable = isConsumable;
		mBillingClient.launchPurchaseFlow(mActivity, id);
	};
	public void restorePurchases()
	{
		Log.i(TAG, "restorePurchases()");
		mBillingClient.queryPurchases();
	};

// Setters
	public boolean initialize(Activity activity, String googlePublicKey)
	{
		Assert.assertNotNull(activity);
		Assert.assertNotNull(googlePublicKey);
		Assert.assertFalse(googlePublicKey.isEmpty());
		// A second call returns false and changes nothing.
		if(mIsInitialized)
		{
			return false;
		}
		Log.i(TAG, "initialize()");
		try
		{
			// Bad Base64 or bytes that are not an X.509 RSA key make these calls throw, which
			// leads to the catch below.
			byte[] lKey = Base64.decode(googlePublicKey, Base64.DEFAULT);
			mPublicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(lKey));
		}
		catch(Exception e)
		{
			// Without the key no purchase could be verified, so the store is not set up.
			Log.e(TAG, "initialize(): Bad public key: " + e);
			return false;
		}
		mActivity = activity;
		mBillingClient = new BillingClient(activity, new BillingListener()
		{
			public void onSetupFinished(boolean isConnected)
			{
				Log.d(TAG, "onSetupFinished()\n" + "  connected: " + isConnected);
				Native.storeOnInitialized(NAME, isConnected);
			}
			public void onProductDetails(String productId, boolean isAvailable, String title, String description, String price)
			{
				Log.d(TAG, "onProductDetails()\n" + "  id: " + productId + "\n" + "  available: " + isAvailable);
				Native.storeOnProductLoaded(NAME, isAvailable, productId, title, description, price);
			}
			public void onPurchaseFinished(boolean isPurchased, String productId, String purchaseData, String signature)
			{
				Log.d(TAG, "onPurchaseFinished()\n" + "  id: " + productId + "\n" + "  purchased: " + isPurchased);
				// A purchase the client reports as bought but whose signature fails is reported as
				// not purchased and is never consumed.
				boolean lIsPurchased = isPurchased && verify(purchaseData, signature);
				Native.storeOnProductPurchased(NAME, lIsPurchased, productId);
				// A consumable is consumed at once, so that it can be bought again.
				if(lIsPurchased && mIsPurchaseConsumable)
				{
					consume(purchaseData);
				}
			}
			public void onPurchasesQueried(boolean isSuccess, String[] productIds)
			{
				Log.d(TAG, "onPurchasesQueried()\n" + "  success: " + isSuccess);
				List<String> lIds = new ArrayList<String>();
				// On failure an empty list goes out with the false flag. Example: success with
				// coins and map, where coins is consumable, restores only map.
				if(isSuccess)
				{
					for(String lId : productIds)
					{
						if(!mConsumableIds.contains(lId))
						{
							lIds.add(lId);
						}
					}
				}
				Native.storeOnPurchasesRestored(NAME, isSuccess, lIds.toArray(new String[0]));
			}
		});
		// The flag is set before startSetup, so a call made during set-up returns false instead of
		// building a second client.
		mIsInitialized = true;
		// The result of the set-up is reported by onSetupFinished.
		mBillingClient.startSetup();
		Log.d(TAG, "Initialized.");
		return true;
	};

// Purchases
	private boolean verify(String purchaseData, String signature)
	{
		try
		{
			// The signature covers the UTF-8 bytes of the purchase data and arrives as Base64; any
			// exception, such as bad Base64, counts as not verified.
			Signature lSignature = Signature.getInstance("SHA1withRSA");
			lSignature.initVerify(mPublicKey);
			lSignature.update(purchaseData.getBytes("UTF-8"));
			return lSignature.verify(Base64.decode(signature, Base64.DEFAULT));
		}
		catch(Exception e)
		{
			Log.e(TAG, "verify(): " + e);
			return false;
		}
	};
	private void consume(String purchaseData)
	{
		try
		{
			// A missing purchaseToken or bad JSON is only logged, and the purchase stays
			// unconsumed; consume's result is only logged too.
			String lToken = new JSONObject(purchaseData).getString("purchaseToken");
			Log.d(TAG, "consume()\n" + "  consumed: " + mBillingClient.consume(lToken));
		}
		catch(Exception e)
		{
			Log.e(TAG, "consume(): " + e);
		}
	};

};
