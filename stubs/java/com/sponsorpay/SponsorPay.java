/*
 * Stand-in for the SponsorPay SDK's session, offer wall, video offers and virtual currency server
 * (the ad service is not part of this code). start keeps the app id and token; the offer wall is
 * an Intent carrying them; video offers exist once the session started; a played video
 * engagement earns the setting sVideoReward; the currency server hands out the coins earned since
 * the last ask, once.
 */
package com.sponsorpay;

import android.content.Intent;

public class SponsorPay
{
	private static final String ACTION_OFFER_WALL = "com.sponsorpay.OFFER_WALL";
	public static int sVideoReward = 5;

	static String sAppID = null;
	static String sSecurityToken = null;
	static int sNewCoins = 0;

	public interface VideoListener
	{
		void onVideoStarted();

		void onVideoFinished();
	}

	public static void start(String appID, String securityToken)
	{
		sAppID = appID;
		sSecurityToken = securityToken;
	}

	public static Intent getOfferWallIntent()
	{
		return new Intent(ACTION_OFFER_WALL).putExtra("appID", sAppID).putExtra("securityToken", sSecurityToken);
	}

	public static boolean hasVideoOffers()
	{
		return sAppID != null;
	}

	/**
	 * No video is played; the reward is credited between the two callbacks, before playVideo
	 * returns.
	 */
	public static void playVideo(VideoListener listener)
	{
		listener.onVideoStarted();
		sNewCoins += sVideoReward;
		listener.onVideoFinished();
	}

	public static int requestNewCoins()
	{
		int lCoins = sNewCoins;
		sNewCoins = 0;
		return lCoins;
	}
}
