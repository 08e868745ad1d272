/*
 * Stand-in for the Flurry SDK's FlurryAgent (the analytics service is not part of this code).
 * onStartSession keeps the session's key; onEndSession drops it.
 */
package com.flurry.android;

import android.content.Context;

public class FlurryAgent
{
	static String sApiKey = null;

	public static void onStartSession(Context context, String apiKey)
	{
		sApiKey = apiKey;
	}

	/**
	 * Sends nothing; the SDK reports sessions to Flurry.
	 */
	public static void onEndSession(Context context)
	{
		sApiKey = null;
	}
}
