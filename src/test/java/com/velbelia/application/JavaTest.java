/*
 * Checks Java's static queries, link opening and exit against the running Robolectric application.
 * The queries need no activity and are expected to match the application's assets, files
 * directories and default language, with no OBB files. openURL is expected to start an ACTION_VIEW
 * activity with the parsed link. exit is expected to finish the activity and call System.exit(0),
 * which the test turns into an exception so the JVM keeps running.
 */
package com.velbelia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.Locale;

/** The engine's queries, links and quitting through Java's static calls. */
@RunWith(RobolectricTestRunner.class)
public class JavaTest {
	@Test
	public void queriesGiveWhatTheApplicationReadFromTheDevice() {
		android.app.Application lApplication = RuntimeEnvironment.getApplication();
		assertSame(lApplication.getAssets(), Java.getAssetManager());
		assertEquals(lApplication.getFilesDir().getAbsolutePath(), Java.getInternalDataPath());
		assertEquals(lApplication.getExternalFilesDir(null).getAbsolutePath(), Java.getExternalDataPath());
		assertEquals(Locale.getDefault().getLanguage(), Java.getLanguage());
		assertEquals(0, Java.getOBBList().length);
	}

	@Test
	public void openURLStartsAViewIntent() {
		ActivityMain lActivity = Engine.start().get();
		Java.openURL("https://example.com/help");

		Intent lIntent = shadowOf(lActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, lIntent.getAction());
		assertEquals(Uri.parse("https://example.com/help"), lIntent.getData());
	}

	@Test
	public void exitFinishesTheActivityAndEndsTheProcess() {
		ActivityMain lActivity = Engine.start().get();
		// An array so that the anonymous class can write to it; -1 would show that exit was never
		// reached.
		final int[] lStatus = { -1 };
		// checkExit records the status and throws, so System.exit never ends the JVM; the empty
		// checkPermission lets every other check pass.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				lStatus[0] = status;
				throw new SecurityException("The test keeps its JVM.");
			}
		});
		try {
			Java.exit();
			fail();
		} catch (SecurityException expected) {
		} finally {
			// Removed in finally so that later tests run without the manager, even if the call
			// throws something else.
			System.setSecurityManager(null);
		}
		// Checked after the exception has cut exit short, so finish must have been called before
		// System.exit.
		assertTrue(lActivity.isFinishing());
		assertEquals(0, lStatus[0]);
	}
}
