/*
 * Stand-in for the Google Mobile Ads SDK's ad size (the ad service is not part of this code).
 */
package com.google.android.gms.ads;

public final class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);

	final int mWidth;
	final int mHeight;

	private AdSize(int width, int height)
	{
		mWidth = width;
		mHeight = height;
	}
}
