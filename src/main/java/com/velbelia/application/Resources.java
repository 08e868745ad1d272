/*
 * Holds fixed integer resource ids as public constants, grouped by resource kind in the nested
 * classes drawable, id, layout and string; nothing is computed at run time.
 */
package com.velbelia.application;

public class Resources
{
// Constructors
	public Resources()
	{
	}
	public static final class drawable
	{
		public static final int ic_launcher = 2130837530;
	}
	public static final class id
	{
		public static final int mainAd = 2131230742;
		public static final int mainGame = 2131230741;
		public static final int mainRoot = 2131230740;
	}
	public static final class layout
	{
		public static final int activity_main = 2130903040;
	}
	public static final class string
	{
		public static final int app_name = 2131034147;
	}
};
