/*
 * Stand-in for the Google Mobile Ads SDK's ad request and its builder (the ad service is not part
 * of this code).
 */
package com.google.android.gms.ads;

public final class AdRequest
{
	private AdRequest()
	{
	}

	public static final class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
