/*
 * Stand-in for the Amazon in-app purchasing SDK's purchase answer (the store service is not part
 * of this code). The receipt id is null unless the purchase succeeded.
 */
package com.amazon.device.iap.model;

public class PurchaseResponse
{
	public enum RequestStatus
	{
		SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_PURCHASED
	}

	private final RequestStatus mRequestStatus;
	private final String mSku;
	private final String mReceiptId;

	public PurchaseResponse(RequestStatus requestStatus, String sku, String receiptId)
	{
		mRequestStatus = requestStatus;
		mSku = sku;
		mReceiptId = receiptId;
	}

	public RequestStatus getRequestStatus()
	{
		return mRequestStatus;
	}

	public String getSku()
	{
		return mSku;
	}

	/**
	 * The SDK gives a Receipt object instead of a receipt id string.
	 */
	public String getReceiptId()
	{
		return mReceiptId;
	}
}
