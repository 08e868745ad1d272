/*
 * Stand-in for the Google Mobile Ads SDK's banner view (the ad service is not part of this code):
 * a plain solid view of the banner's size that keeps the last request it was asked to load until
 * it is destroyed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View
{
	private AdSize mAdSize = null;
	private String mAdUnitId = null;
	private AdRequest mAdRequest = null;

	public AdView(Context context)
	{
		super(context);
		setBackgroundColor(Color.rgb(0xe0, 0x8a, 0x1e));
	}

	public void setAdSize(AdSize adSize)
	{
		mAdSize = adSize;
	}

	public void setAdUnitId(String adUnitId)
	{
		mAdUnitId = adUnitId;
	}

	/**
	 * Only stores the request; the SDK's AdView fetches and shows an ad.
	 */
	public void loadAd(AdRequest adRequest)
	{
		mAdRequest = adRequest;
	}

	public void destroy()
	{
		mAdRequest = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float lDensity = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (mAdSize.mWidth * lDensity), (int) (mAdSize.mHeight * lDensity));
	}
}
