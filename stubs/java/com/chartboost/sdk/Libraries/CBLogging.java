/*
 * Stand-in for the Chartboost SDK's logging levels (the ad service is not part of this code).
 */
package com.chartboost.sdk.Libraries;

public class CBLogging
{
	public enum Level
	{
		/**
		 * Only NONE here; the SDK's Level also has more verbose levels.
		 */
		NONE
	}
}
