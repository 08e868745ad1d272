/*
 * Checks that only the Amazon initializer registers the store module, and only once, then drives
 * loads, purchases and restores through the purchasing service's test hooks.
 */
package com.velbelia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.amazon.device.iap.PurchasingService;
import com.velbelia.modules.AmazonAppstoreWrapper;
import com.velbelia.modules.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The Amazon store, registered by its initializer, serves Java's store calls; unpaid unless the test pays. */
@RunWith(RobolectricTestRunner.class)
public class AmazonAppstoreTest {
	@Test
	public void registersOnceAndServesTheStoreCalls() throws Exception {
		Engine.start();
		Engine.reports();
		Java.storeInitializeAmazonAppstore();
		// Java's store call alone registers nothing.
		assertNull(ModuleManager.instance().find("AmazonAppstore"));

		new AmazonAppstoreInitializer().run();
		// The second run neither registers another module nor reports the store initialized again.
		new AmazonAppstoreInitializer().run();
		assertSame(AmazonAppstoreWrapper.getInstance(), ModuleManager.instance().find("AmazonAppstore"));
		assertEquals(Arrays.asList("StoreOnInitialized(AmazonAppstore, true)"), Engine.reports());
		assertNull(ModuleManager.instance().find("GooglePlay"));

		Java.storeLoadProducts(new String[] { "coins" }, new boolean[] { true });
		Java.storePurchaseProduct("coins", true);
		Java.storeRestorePurchases();
		// With no products set up, the load reports coins unavailable, the purchase fails, and
		// restore succeeds with nothing.
		assertEquals(Arrays.asList("StoreOnProductLoaded(AmazonAppstore, false, coins, , , )",
				"StoreOnProductPurchased(AmazonAppstore, false, coins)", "StoreOnPurchasesRestored(AmazonAppstore, true, [])"),
				Engine.reports());

		PurchasingService.addProductForTest("coins", "Coins", "100 coins", "0.99");
		PurchasingService.addProductForTest("map", "Map", "The whole map", "1.99");
		PurchasingService.setOwnedForTest("map");
		Java.storeLoadProducts(new String[] { "coins", "map" }, new boolean[] { true, false });
		Java.storePurchaseProduct("coins", true);
		// Each allowance lets only the next purchase through: the first coins purchase fails and
		// the next two succeed, because coins is consumable and each successful purchase is
		// fulfilled.
		PurchasingService.allowNextPurchaseForTest();
		Java.storePurchaseProduct("coins", true);
		PurchasingService.allowNextPurchaseForTest();
		Java.storePurchaseProduct("coins", true);
		Java.storeRestorePurchases();
		// Restore returns only map, the one product the test marked owned.
		assertEquals(Arrays.asList("StoreOnProductLoaded(AmazonAppstore, true, coins, Coins, 100 coins, 0.99)",
				"StoreOnProductLoaded(AmazonAppstore, true, map, Map, The whole map, 1.99)",
				"StoreOnProductPurchased(AmazonAppstore, false, coins)", "StoreOnProductPurchased(AmazonAppstore, true, coins)",
				"StoreOnProductPurchased(AmazonAppstore, true, coins)", "StoreOnPurchasesRestored(AmazonAppstore, true, [map])"),
				Engine.reports());
	}
}
