/*
 * Stand-in for the Chartboost SDK's errors (the ad service is not part of this code).
 */
package com.chartboost.sdk.Model;

public class CBError
{
	public enum CBImpressionError
	{
		/**
		 * Only one value here; the SDK's CBImpressionError has many more.
		 */
		SESSION_NOT_STARTED
	}
}
