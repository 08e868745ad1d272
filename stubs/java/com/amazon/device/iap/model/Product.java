/*
 * Stand-in for the Amazon in-app purchasing SDK's product details (the store service is not part
 * of this code).
 */
package com.amazon.device.iap.model;

/**
 * Unlike the SDK's Product, it has no product type or icon URL.
 */
public class Product
{
	private final String mSku;
	private final String mTitle;
	private final String mDescription;
	private final String mPrice;

	public Product(String sku, String title, String description, String price)
	{
		mSku = sku;
		mTitle = title;
		mDescription = description;
		mPrice = price;
	}

	public String getSku()
	{
		return mSku;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public String getDescription()
	{
		return mDescription;
	}

	public String getPrice()
	{
		return mPrice;
	}
}
