/*
 * Stand-in for the Amazon in-app purchasing SDK's fulfillment result (the store service is not
 * part of this code).
 */
package com.amazon.device.iap.model;

public enum FulfillmentResult
{
	FULFILLED, UNAVAILABLE
}
