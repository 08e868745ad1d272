package com.velbelia.modules;

import android.app.Activity;

// SKELETON: to be written
public class FyberWrapper extends Module implements AdInterface
{
	private static FyberWrapper mInstance = null;

	public static FyberWrapper getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new FyberWrapper();
		}
		return mInstance;
	};

	public boolean initialize(Activity activity, String appID, String securityToken)
	{
		return false;
	};

	public void loadBanner(BannerType bannerType, String parameter) {}
	public void showBanner(BannerType bannerType, String parameter) {}
	public void hideBanner(BannerType bannerType, String parameter) {}
	public void loadVideo() {}
	public void showVideo() {}
	public void showOffersWall() {}
	public void requestCoins() {}
};
