/*
 * Static entry points that drive the platform side. Each one wraps its work in a Runnable, pairs
 * it with ActivityMain.mActivity in a UIRunnable and starts it through run(), so the activity must
 * exist when they are called. Ad and store initializers register wrapper singletons in
 * ModuleManager under fixed names. Later ad and store calls find those modules by the same names
 * and do nothing when a name is not registered. The getters return values held in Application's
 * static fields.
 */
package com.velbelia.application;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;

import com.velbelia.modules.AdColonyWrapper;
import com.velbelia.modules.AdInterface;
import com.velbelia.modules.AdInterface.BannerType;
import com.velbelia.modules.AdMobWrapper;
import com.velbelia.modules.ChartboostWrapper;
import com.velbelia.modules.FlurryWrapper;
import com.velbelia.modules.FyberWrapper;
import com.velbelia.modules.GooglePlayWrapper;
import com.velbelia.modules.Module;
import com.velbelia.modules.ModuleManager;
import com.velbelia.modules.StoreInterface;
import com.velbelia.modules.TapjoyWrapper;

public class Java {
	/**
	 * Finishes the activity, then ends the whole process with status 0.
	 */
	public static void exit() {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				ActivityMain.mActivity.finish();
				
				System.exit(0);
			}
		}).run();
	}

	public static AssetManager getAssetManager() {
		return Application.mAssetManager;
	}

	public static String getExternalDataPath() {
		return Application.mExternalStoragePath;
	}

	public static String getInternalDataPath() {
		return Application.mInternalStoragePath;
	}

	public static String getLanguage() {
		return Application.mLanguage;
	}

	public static String[] getOBBList() {
		return Application.mOBBList;
	}

	/**
	 * Opens the URL through an ACTION_VIEW intent and lets the system pick a handler; if no app
	 * can handle it, startActivity throws ActivityNotFoundException.
	 */
	public static void openURL(final String url) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				Uri lUri = Uri.parse(url);
				Intent lIntent = new Intent(Intent.ACTION_VIEW, lUri);
				ActivityMain.mActivity.startActivity(lIntent);
			}
		}).run();
	}

	public static void adInitializeAdColony(final String appID,
			final String zoneID) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				// Every initializer follows the same pattern. It skips work when the tag is
				// already registered, otherwise initializes the singleton with the activity and
				// registers it only on success. Repeat calls after a success do nothing, and calls
				// after a failure try again.
				Module lModule = ModuleManager.instance().find(
						"AdColony");

				if (lModule == null) {
					AdColonyWrapper lWrapper = AdColonyWrapper.getInstance();

					boolean lIsInitialized = lWrapper != null
							&& lWrapper.initialize(ActivityMain.mActivity,
									appID, zoneID);

					if (lWrapper != null && lIsInitialized) {
						ModuleManager.instance().Add("AdColony",
								lWrapper);
					}
				}
			}
		}).run();
	}

	public static void adInitializeAdMob(final String adUnitId) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				Module lModule = ModuleManager.instance().find(
						"AdMob");

				if (lModule == null) {
					AdMobWrapper lWrapper = AdMobWrapper.getInstance();

					boolean lIsInitialized = lWrapper != null
							&& lWrapper.initialize(ActivityMain.mActivity,
									adUnitId);

					if (lWrapper != null && lIsInitialized) {
						ModuleManager.instance().Add("AdMob",
								lWrapper);
					}
				}
			}
		}).run();
	}
	
	public static void adInitializeChartboost(final String appID, final String appSignature) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				Module lModule = ModuleManager.instance().find("Chartboost");

				if (lModule == null) {
					ChartboostWrapper lWrapper = ChartboostWrapper.getInstance();

					if (lWrapper != null) {
						// Chartboost receives its ID and signature in a Bundle under the keys
						// APP_ID and APP_SIGNATURE instead of as separate arguments.
						Bundle lBundle = new Bundle();
						lBundle.putString("APP_ID", appID);
						lBundle.putString("APP_SIGNATURE", appSignature);
						boolean lIsInitialized = lWrapper.initialize(ActivityMain.mActivity, lBundle);

						if (lIsInitialized) {
							ModuleManager.instance().Add("Chartboost", lWrapper);
						}
					}
				}
			}
		}).run();
	}

	public static void adInitializeFlurry(final String key, final String adSpaceBannerBottom, final String adSpaceBannerTop, final String adSpaceFullscreen) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				Module lModule = ModuleManager.instance().find("Flurry");

				if (lModule == null) {
					FlurryWrapper lWrapper = FlurryWrapper.getInstance();

					if (lWrapper != null) {
						boolean lIsInitialized = lWrapper.initialize(ActivityMain.mActivity, key);

						// Unlike the other initializers, this one adds the ad spaces below even
						// when initialize fails, although the wrapper is then left unregistered.
						if (lIsInitialized) {
							ModuleManager.instance().Add("Flurry", lWrapper);
						}

						// Null or empty ad space names are skipped. For example, passing "" for
						// the top banner adds only the bottom and fullscreen spaces.
						if (adSpaceBannerBottom != null && !adSpaceBannerBottom.isEmpty()) {
							lWrapper.addAdSpace(BannerType.BOTTOM, adSpaceBannerBottom);
						}

						if (adSpaceBannerTop != null && !adSpaceBannerTop.isEmpty()) {
							lWrapper.addAdSpace(BannerType.TOP, adSpaceBannerTop);
						}

						if (adSpaceFullscreen != null && !adSpaceFullscreen.isEmpty()) {
							lWrapper.addAdSpace(BannerType.FULLSCREEN, adSpaceFullscreen);
						}
					}
				}
			}
		}).run();
	}

	public static void adInitializeSponsorPay(final String appID, final String securityToken) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				Module lModule = ModuleManager.instance().find("SponsorPay");

				if (lModule == null) {
					// The Fyber wrapper is registered under the tag "SponsorPay", so later ad
					// calls must use that tag to reach it.
					FyberWrapper lWrapper = FyberWrapper.getInstance();

					boolean lIsInitialized = lWrapper != null && lWrapper.initialize(ActivityMain.mActivity, appID, securityToken);

					if (lWrapper != null && lIsInitialized) {
						ModuleManager.instance().Add("SponsorPay", lWrapper);
					}
				}
			}
		}).run();
	}

	public static void adInitializeTapjoy(final String appID, final String secretKey) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				Module lModule = ModuleManager.instance().find("Tapjoy");

				if (lModule == null) {
					TapjoyWrapper lWrapper = TapjoyWrapper.getInstance();

					boolean lIsInitialized = lWrapper != null && lWrapper.initialize(ActivityMain.mActivity, appID, secretKey);

					if (lWrapper != null && lIsInitialized) {
						ModuleManager.instance().Add("Tapjoy", lWrapper);
					}
				}
			}
		}).run();
	}

	// adType: 0 = bottom banner, 1 = top banner, 2 = fullscreen
	public static void adLoadAd(final String tag, final int adType, final String adSpaceId) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				// The tag must name a registered module that implements AdInterface, such as
				// "AdMob"; a registered module of another type makes this cast throw
				// ClassCastException.
				AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(tag);

				if (lAdInterface != null) {
					// Any adType outside 0 to 2 reaches the empty default and does nothing. For
					// example, adType 1 loads the TOP banner for adSpaceId.
					switch (adType) {
						case 0:
						{
							lAdInterface.loadBanner(BannerType.BOTTOM, adSpaceId);
						} break;

						case 1:
						{
							lAdInterface.loadBanner(BannerType.TOP, adSpaceId);
						} break;

						case 2:
						{
							lAdInterface.loadBanner(BannerType.FULLSCREEN, adSpaceId);
						} break;

						default:
						{
						} break;
					}
				}
			}
		}).run();
	}

	public static void adShowAd(final String tag, final int adType, final String adSpaceId) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(tag);

				if (lAdInterface != null) {
					// Uses the same type mapping as adLoadAd but calls showBanner, and unknown
					// types are ignored.
					switch (adType) {
						case 0:
						{
							lAdInterface.showBanner(BannerType.BOTTOM, adSpaceId);
						} break;

						case 1:
						{
							lAdInterface.showBanner(BannerType.TOP, adSpaceId);
						} break;

						case 2:
						{
							lAdInterface.showBanner(BannerType.FULLSCREEN, adSpaceId);
						} break;

						default:
						{
						} break;
					}
				}
			}
		}).run();
	}

	public static void adHideAd(final String tag, final int adType, final String adSpaceId) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(tag);

				if (lAdInterface != null) {
					// Uses the same type mapping again for hideBanner.
					switch (adType) {
						case 0:
						{
							lAdInterface.hideBanner(BannerType.BOTTOM, adSpaceId);
						} break;

						case 1:
						{
							lAdInterface.hideBanner(BannerType.TOP, adSpaceId);
						} break;

						case 2:
						{
							lAdInterface.hideBanner(BannerType.FULLSCREEN, adSpaceId);
						} break;

						default:
						{
						} break;
					}
				}
			}
		}).run();
	}
	
	public static void adLoadVideoAd(final String tag) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				// Video, offers wall and coin requests take only a tag, and nothing happens when
				// that tag is not registered.
				AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(tag);

				if (lAdInterface != null) {
					lAdInterface.loadVideo();
				}
			}
		}).run();
	}

	public static void adShowVideoAd(final String tag) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(tag);

				if (lAdInterface != null) {
					lAdInterface.showVideo();
				}
			}
		}).run();
	}

	public static void adShowOffersWall(final String tag) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(tag);

				if (lAdInterface != null) {
					lAdInterface.showOffersWall();
				}
			}
		}).run();
	}

	public static void adRequestCoins(final String tag) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				AdInterface lAdInterface = (AdInterface)ModuleManager.instance().find(tag);

				if (lAdInterface != null) {
					lAdInterface.requestCoins();
				}
			}
		}).run();
	}

	public static void storeInitializeAmazonAppstore () {
		// With STORE_AMAZON_APPSTORE false, as Config sets it, this returns without doing
		// anything.
		if (Config.STORE_AMAZON_APPSTORE) {
			new UIRunnable(ActivityMain.mActivity, new AmazonAppstoreInitializer()).run();
		}
	}
	
	public static void storeInitializeGooglePlay (final String googlePublicKey) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				Module lModule = ModuleManager.instance().find("GooglePlay");

				if (lModule == null) {
					GooglePlayWrapper lWrapper = GooglePlayWrapper.getInstance();

					// Registers under "GooglePlay", the first name the store calls look up.
					boolean lIsInitialized = lWrapper != null && lWrapper.initialize(ActivityMain.mActivity, googlePublicKey);

					if (lWrapper != null && lIsInitialized) {
						ModuleManager.instance().Add("GooglePlay", lWrapper);
					}
				}
			}
		}).run();
	}

	public static void storeLoadProducts (final String[] ids, final boolean[] isConsumable) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				StoreInterface lStoreInterface = null;

				if (lStoreInterface == null) {
					// Google Play wins when both stores are registered, and Amazon Appstore is
					// used only when Google Play is not. With neither registered, the request is
					// dropped.
					lStoreInterface = (StoreInterface)ModuleManager.instance().find("GooglePlay");
				}
					
				if (lStoreInterface == null) {
					lStoreInterface = (StoreInterface)ModuleManager.instance().find("AmazonAppstore");
				}

				if (lStoreInterface != null) {
					lStoreInterface.loadProducts(ids, isConsumable);
				}
			}
		}).run();
	}

	public static void storePurchaseProduct (final String ID, final boolean isConsumable) {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				StoreInterface lStoreInterface = null;

				if (lStoreInterface == null) {
					// Uses the same store lookup order as storeLoadProducts.
					lStoreInterface = (StoreInterface)ModuleManager.instance().find("GooglePlay");
				}
					
				if (lStoreInterface == null) {
					lStoreInterface = (StoreInterface)ModuleManager.instance().find("AmazonAppstore");
				}

				if (lStoreInterface != null) {
					lStoreInterface.purchaseProduct(ID, isConsumable);
				}
			}
		}).run();
	}

	public static void storeRestorePurchases () {
		new UIRunnable(ActivityMain.mActivity, new Runnable() {
			@Override
			public void run() {
				StoreInterface lStoreInterface = null;

				if (lStoreInterface == null) {
					// Uses the same store lookup order; restoring does nothing when no store
					// module is registered.
					lStoreInterface = (StoreInterface)ModuleManager.instance().find("GooglePlay");
				}
					
				if (lStoreInterface == null) {
					lStoreInterface = (StoreInterface)ModuleManager.instance().find("AmazonAppstore");
				}

				if (lStoreInterface != null) {
					lStoreInterface.restorePurchases();
				}
			}
		}).run();
	}
}
