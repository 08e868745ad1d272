/*
 * Stand-in for the Amazon in-app purchasing SDK's product data answer (the store service is not
 * part of this code): the known products by sku, and the skus it does not know.
 */
package com.amazon.device.iap.model;

import java.util.Map;
import java.util.Set;

/**
 * Has no request status, unlike the SDK's ProductDataResponse.
 */
public class ProductDataResponse
{
	private final Map<String, Product> mProductData;
	private final Set<String> mUnavailableSkus;

	public ProductDataResponse(Map<String, Product> productData, Set<String> unavailableSkus)
	{
		mProductData = productData;
		mUnavailableSkus = unavailableSkus;
	}

	public Map<String, Product> getProductData()
	{
		return mProductData;
	}

	public Set<String> getUnavailableSkus()
	{
		return mUnavailableSkus;
	}
}
