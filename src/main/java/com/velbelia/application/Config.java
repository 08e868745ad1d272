/*
 * Compile-time switches. DEBUG_MODE is the starting value of ActivityMain's debug flag.
 * STORE_AMAZON_APPSTORE gates Java.storeInitializeAmazonAppstore, which does nothing while the
 * flag is false.
 */
package com.velbelia.application;

public class Config {
	public static final boolean AD_AD_COLONY = true;
	public static final boolean AD_AD_MOB = true;
	public static final boolean AD_CHARTBOOST = true;
	public static final boolean AD_FLURRY = true;
	public static final boolean AD_SPONSOR_PAY = true;
	public static final boolean AD_TAPJOY = true;
	public static final boolean DEBUG_FAKE_INTERNAL_STORAGE = false;
	public static final boolean DEBUG_MODE = false;
	public static final boolean NEED_EXTERNAL_STORAGE = false;
	public static final boolean STORE_AMAZON_APPSTORE = false;
	public static final boolean STORE_GOOGLE_PLAY = true;
}
