/*
 * Runs the Google Play store path through Java's static calls against the in-memory BillingClient.
 * An empty key must be refused and register nothing, and an encoded public key registers a
 * GooglePlayWrapper and reports setup. A product load reports each asked id in order, with empty
 * details for an unknown one. A purchase is expected to succeed only when the test has allowed it
 * and the purchase data is signed by the private key that matches the registered public key.
 * Restoring lists only the owned product that is not consumable.
 */
package com.velbelia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.vending.billing.BillingClient;
import com.velbelia.modules.GooglePlayWrapper;
import com.velbelia.modules.ModuleManager;

import junit.framework.AssertionFailedError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;

/** The Google Play store through Java's static calls, unpaid unless the test allows it. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayTest {
	/**
	 * Each call makes a fresh 1024-bit RSA pair, so a second call gives a private key that does
	 * not match the public key registered below.
	 */
	private static KeyPair keys() throws Exception {
		KeyPairGenerator lGenerator = KeyPairGenerator.getInstance("RSA");
		lGenerator.initialize(1024);
		return lGenerator.generateKeyPair();
	}

	@Test
	public void storeSellsOnlyWhatTheTestAllowsAndChecksSignatures() throws Exception {
		KeyPair lKeys = keys();
		Engine.start();
		Engine.reports();

		// Only junit.framework.AssertionFailedError is caught. The AssertionError thrown by fail
		// is its superclass, so it escapes and fails the test if the empty key is accepted.
		try {
			Java.storeInitializeGooglePlay("");
			fail("empty key accepted");
		} catch (AssertionFailedError expected) {
		}
		assertNull(ModuleManager.instance().find("GooglePlay"));
		// The store gets the X.509-encoded public key in standard base64; BillingClient later
		// signs with the matching private key.
		Java.storeInitializeGooglePlay(Base64.getEncoder().encodeToString(lKeys.getPublic().getEncoded()));
		assertTrue(ModuleManager.instance().find("GooglePlay") instanceof GooglePlayWrapper);
		assertEquals(Arrays.asList("StoreOnInitialized(GooglePlay, true)"), Engine.reports());

		BillingClient.testAddProduct("gems", "Gems", "A bag of gems", "$0.99");
		BillingClient.testAddProduct("sword", "Sword", "A sharp sword", "$1.99");
		Java.storeLoadProducts(new String[] { "gems", "unknown" }, new boolean[] { true, true });
		assertEquals(Arrays.asList("StoreOnProductLoaded(GooglePlay, true, gems, Gems, A bag of gems, $0.99)",
				"StoreOnProductLoaded(GooglePlay, false, unknown, , , )"), Engine.reports());

		// Unpaid by default; allowed, gems is consumed and can be bought again.
		BillingClient.testSetSigningKey(lKeys.getPrivate());
		Java.storePurchaseProduct("gems", true);
		// BillingClient clears the permission at the start of each paid flow, so every paid
		// purchase needs its own call.
		BillingClient.testAllowNextPurchase();
		Java.storePurchaseProduct("gems", true);
		BillingClient.testAllowNextPurchase();
		Java.storePurchaseProduct("gems", true);
		// Signed with another key: not verified.
		BillingClient.testSetSigningKey(keys().getPrivate());
		BillingClient.testAllowNextPurchase();
		Java.storePurchaseProduct("gems", true);
		assertEquals(Arrays.asList("StoreOnProductPurchased(GooglePlay, false, gems)", "StoreOnProductPurchased(GooglePlay, true, gems)",
				"StoreOnProductPurchased(GooglePlay, true, gems)", "StoreOnProductPurchased(GooglePlay, false, gems)"), Engine.reports());

		// gems stays owned after the bad signature, but a consumable is not restored.
		BillingClient.testSetOwned("sword");
		Java.storeRestorePurchases();
		assertEquals(Arrays.asList("StoreOnPurchasesRestored(GooglePlay, true, [sword])"), Engine.reports());
	}
}
