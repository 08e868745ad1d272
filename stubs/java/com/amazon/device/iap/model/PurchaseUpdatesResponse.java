/*
 * Stand-in for the Amazon in-app purchasing SDK's purchase updates answer (the store service is
 * not part of this code): the skus of the owned products.
 */
package com.amazon.device.iap.model;

import java.util.List;

public class PurchaseUpdatesResponse
{
	public enum RequestStatus
	{
		SUCCESSFUL, FAILED
	}

	private final RequestStatus mRequestStatus;
	private final List<String> mSkus;

	public PurchaseUpdatesResponse(RequestStatus requestStatus, List<String> skus)
	{
		mRequestStatus = requestStatus;
		mSkus = skus;
	}

	public RequestStatus getRequestStatus()
	{
		return mRequestStatus;
	}

	/**
	 * The SDK gives Receipt objects and hasMore, not skus.
	 */
	public List<String> getSkus()
	{
		return mSkus;
	}
}
