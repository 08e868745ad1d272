/*
 * Bridges the Amazon in-app purchasing service to the native store callbacks. initialize registers
 * the listener and asks for user data. loadProducts, purchaseProduct and restorePurchases send
 * requests whose answers arrive later in the listener, which reports each one to Native under
 * NAME. The consumables set is shared: the request side records each id's kind, and
 * onPurchaseResponse fulfils a successful purchase of a recorded consumable. initialize must run
 * before the requests, because the listener is only registered there.
 */
package com.velbelia.modules;

import android.app.Activity;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserDataResponse;
import com.velbelia.application.Log;
import com.velbelia.application.Native;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;

import junit.framework.Assert;

/**
 * This is a lazy singleton. getInstance is not synchronized, so call it from a single thread.
 */
public class AmazonAppstoreWrapper extends Module implements StoreInterface
{
// Constants
	public static final String NAME = "AmazonAppstore";
	private static final String TAG = "AmazonAppstoreWrapper";

// Static variables
	private static AmazonAppstoreWrapper mInstance = null;

// Access to the module
	public static AmazonAppstoreWrapper getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new AmazonAppstoreWrapper();
		}
		return mInstance;
	};

// Settings
	private boolean mIsInitialized;
	/**
	 * Holds the ids last marked consumable; a later call with false removes the id, so the most
	 * recent call for an id decides its kind.
	 */
	private HashSet<String> mConsumables;
	private PurchasingListener mPurchasingListener;

// Constructores
	private AmazonAppstoreWrapper()
	{
		mIsInitialized = false;
		mConsumables = new HashSet<String>();
		// The service's answers come back here and are forwarded into the native queue.
		mPurchasingListener = new PurchasingListener()
		{
			public void onUserDataResponse(UserDataResponse response)
			{
				Log.d(TAG, "onUserDataResponse()\n" + "  status: " + response.getRequestStatus().name());
				Native.storeOnInitialized(NAME, response.getRequestStatus() == UserDataResponse.RequestStatus.SUCCESSFUL);
			}
			public void onProductDataResponse(ProductDataResponse response)
			{
				Log.d(TAG, "onProductDataResponse()");
				// Each found product is reported as available with its store data, and each
				// requested sku the store does not know is reported as unavailable with empty
				// strings, e.g. an unknown coins gives false, coins and three empty fields.
				for(Product lProduct : response.getProductData().values())
				{
					Native.storeOnProductLoaded(NAME, true, lProduct.getSku(), lProduct.getTitle(), lProduct.getDescription(), lProduct.getPrice());
				}
				for(String lSku : response.getUnavailableSkus())
				{
					Native.storeOnProductLoaded(NAME, false, lSku, "", "", "");
				}
			}
			public void onPurchaseResponse(PurchaseResponse response)
			{
				Log.d(TAG, "onPurchaseResponse()\n" + "  sku: " + response.getSku() + "\n" + "  status: " + response.getRequestStatus().name());
				boolean lIsPurchased = response.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL;
				// A consumable is handed over at once, so the store lets it be bought again.
				if(lIsPurchased && mConsumables.contains(response.getSku()))
				{
					PurchasingService.notifyFulfillment(response.getReceiptId(), FulfillmentResult.FULFILLED);
				}
				Native.storeOnProductPurchased(NAME, lIsPurchased, response.getSku());
			}
			public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response)
			{
				Log.d(TAG, "onPurchaseUpdatesResponse()\n" + "  status: " + response.getRequestStatus().name());
				// Every sku the service returns is passed on as is; nothing here leaves out
				// consumables.
				Native.storeOnPurchasesRestored(NAME, response.getRequestStatus() == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL,
						response.getSkus().toArray(new String[0]));
			}
		};
	};

// StoreInterface
	public void loadProducts(String[] ids, boolean[] isConsumable)
	{
		Log.i(TAG, "loadProducts()\n" + "  ids: " + Arrays.toString(ids));
		// ids and isConsumable are paired by index, so isConsumable must be at least as long as
		// ids or the loop throws; extra flags are ignored.
		for(int i = 0; i < ids.length; i++)
		{
			setConsumable(ids[i], isConsumable[i]);
		}
		// The LinkedHashSet drops duplicate ids and keeps the order of the rest.
		PurchasingService.getProductData(new LinkedHashSet<String>(Arrays.asList(ids)));
	};
	public void purchaseProduct(String id, boolean isConsumable)
	{
		Log.i(TAG, "purchaseProduct()\n" + "  id: " + id + "\n" + "  isConsumable: " + isConsumable);
		setConsumable(id, isConsumable);
		PurchasingService.purchase(id);
	};
	public void restorePurchases()
	{
		Log.i(TAG, "restorePurchases()");
		// Passing true asks the service for the whole purchase history rather than only the
		// changes since the last request.
		PurchasingService.getPurchaseUpdates(true);
	};
	private void setConsumable(String id, boolean isConsumable)
	{
		if(isConsumable)
		{
			mConsumables.add(id);
		}
		else
		{
			mConsumables.remove(id);
		}
	};

// Setters
	public boolean initialize(Activity activity)
	{
		boolean response = false;
		Assert.assertNotNull(activity);
		// A second call returns false and neither registers the listener nor asks for user data
		// again.
		if(!mIsInitialized)
		{
			Log.i(TAG, "initialize()");
			// The result comes later through onUserDataResponse.
			mIsInitialized = true;
			PurchasingService.registerListener(activity.getApplicationContext(), mPurchasingListener);
			PurchasingService.getUserData();
			response = true;
		}
		return response;
	};
};
