/*
 * Sets up the process-wide values the engine reads and then loads the native library. onCreate
 * fills the static fields from the app's context, defaults and OBB folder, and then calls
 * System.loadLibrary, so every field is set before any of the library's code can run.
 */
package com.velbelia.application;

import android.content.res.AssetManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Loads the engine and keeps the device values that the engine reads through Java's getters.
 */
public class Application extends android.app.Application {
	public static AssetManager mAssetManager = null;
	public static String mExternalStoragePath = null;
	public static String mInternalStoragePath = null;
	public static String mLanguage = null;
	public static String[] mOBBList = null;

	@Override
	public void onCreate() {
		super.onCreate();

		mAssetManager = getAssets();

		File lExternalDir = getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is not available, so this path may
		// stay null while the internal path is always set.
		mExternalStoragePath = (lExternalDir != null) ? lExternalDir.getAbsolutePath() : null;
		mInternalStoragePath = getFilesDir().getAbsolutePath();
		mLanguage = Locale.getDefault().getLanguage();

		// Every .obb file of the app's OBB folder; none gives an empty list.
		ArrayList<String> lOBBList = new ArrayList<String>();
		File lOBBDir = getObbDir();
		// listFiles returns null when the folder is missing or cannot be read, which leads to the
		// same empty list as a folder with no .obb files.
		File[] lFiles = (lOBBDir != null) ? lOBBDir.listFiles() : null;
		if (lFiles != null) {
			for (File lFile : lFiles) {
				if (lFile.isFile() && lFile.getName().endsWith(".obb")) {
					lOBBList.add(lFile.getAbsolutePath());
				}
			}
		}
		mOBBList = lOBBList.toArray(new String[0]);

		// This runs last, so the getters already see the values above when the library loads.
		System.loadLibrary("game");
	}
}
