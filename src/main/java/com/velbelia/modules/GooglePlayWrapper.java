package com.velbelia.modules;

import android.app.Activity;

// SKELETON: to be written
public class GooglePlayWrapper extends Module implements StoreInterface
{
	private static GooglePlayWrapper mInstance = null;

	public static GooglePlayWrapper getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new GooglePlayWrapper();
		}
		return mInstance;
	};

	public boolean initialize(Activity activity, String googlePublicKey)
	{
		return false;
	};

	public void loadProducts(String[] ids, boolean[] isConsumable) {}
	public void purchaseProduct(String id, boolean isConsumable) {}
	public void restorePurchases() {}
};
