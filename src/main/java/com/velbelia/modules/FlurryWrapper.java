package com.velbelia.modules;

import android.app.Activity;

// SKELETON: to be written
public class FlurryWrapper extends Module implements AdInterface
{
	private static FlurryWrapper mInstance = null;

	public static FlurryWrapper getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new FlurryWrapper();
		}
		return mInstance;
	};

	public boolean initialize(Activity activity, String key)
	{
		return false;
	};

	public void addAdSpace(BannerType bannerType, String adSpace)
	{
	};
	public void loadBanner(BannerType bannerType, String parameter) {}
	public void showBanner(BannerType bannerType, String parameter) {}
	public void hideBanner(BannerType bannerType, String parameter) {}
	public void loadVideo() {}
	public void showVideo() {}
	public void showOffersWall() {}
	public void requestCoins() {}
};
