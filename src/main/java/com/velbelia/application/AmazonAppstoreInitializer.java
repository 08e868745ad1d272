/*
 * Registers the Amazon Appstore wrapper with ModuleManager under "AmazonAppstore". It does nothing
 * if that name is already taken, and it adds the singleton only when it exists and initializing it
 * with the current activity succeeds, so a failed attempt can be retried.
 */
package com.velbelia.application;

import com.velbelia.modules.AmazonAppstoreWrapper;
import com.velbelia.modules.Module;
import com.velbelia.modules.ModuleManager;

class AmazonAppstoreInitializer implements Runnable {
	@Override
	public void run() {
		Module lModule = ModuleManager.instance().find("AmazonAppstore");

		if (lModule == null) {
			AmazonAppstoreWrapper lWrapper = AmazonAppstoreWrapper.getInstance();

			boolean lIsInitialized = lWrapper != null && lWrapper.initialize(ActivityMain.mActivity);

			if (lWrapper != null && lIsInitialized) {
				ModuleManager.instance().Add("AmazonAppstore", lWrapper);
			}
		}
	}
}
