/*
 * Stand-in for the Flurry SDK's ad sizes (the ad service is not part of this code).
 */
package com.flurry.android;

public enum FlurryAdSize
{
	BANNER_BOTTOM,
	BANNER_TOP,
	FULLSCREEN
}
