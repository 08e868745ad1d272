package com.velbelia.modules;

import android.app.Activity;

// SKELETON: to be written
public class AmazonAppstoreWrapper extends Module implements StoreInterface
{
	private static AmazonAppstoreWrapper mInstance = null;

	public static AmazonAppstoreWrapper getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new AmazonAppstoreWrapper();
		}
		return mInstance;
	};

	public boolean initialize(Activity activity)
	{
		return false;
	};

	public void loadProducts(String[] ids, boolean[] isConsumable) {}
	public void purchaseProduct(String id, boolean isConsumable) {}
	public void restorePurchases() {}
};
