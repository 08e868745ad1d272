/*
 * Stand-in for the Amazon in-app purchasing SDK's user data answer (the store service is not part
 * of this code).
 */
package com.amazon.device.iap.model;

/**
 * No UserData, unlike the SDK's response.
 */
public class UserDataResponse
{
	public enum RequestStatus
	{
		SUCCESSFUL, FAILED
	}

	private final RequestStatus mRequestStatus;

	public UserDataResponse(RequestStatus requestStatus)
	{
		mRequestStatus = requestStatus;
	}

	public RequestStatus getRequestStatus()
	{
		return mRequestStatus;
	}
}
