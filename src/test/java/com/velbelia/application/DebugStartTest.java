/*
 * Sets the static mIsDebugMode flag by reflection before starting the activity, then checks that
 * the mainGame container stays empty while the last child of mainRoot is a Start button. After one
 * click the button is expected to be GONE and a GLSurfaceView to be the container's first child.
 */
package com.velbelia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belretix.pirateriddles3.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** A DEBUG_MODE build waits for the Start button before it creates the GL view. */
@RunWith(RobolectricTestRunner.class)
public class DebugStartTest {
	@Test
	public void startButtonCreatesTheGameView() throws Exception {
		Field lDebugMode = ActivityMain.class.getDeclaredField("mIsDebugMode");
		lDebugMode.setAccessible(true);
		// The field is static, so null is passed as the receiver; it has to be set before
		// Engine.start() builds the activity, or that activity would not see it.
		lDebugMode.set(null, true);

		ActivityMain lActivity = Engine.start().get();
		ViewGroup lGame = (ViewGroup) lActivity.findViewById(R.id.mainGame);
		ViewGroup lRoot = (ViewGroup) lActivity.findViewById(R.id.mainRoot);
		// The button is found as the root's last child, so this relies on it being added after
		// every other child of mainRoot.
		Button lStart = (Button) lRoot.getChildAt(lRoot.getChildCount() - 1);
		assertEquals("Start", lStart.getText().toString());
		assertEquals(0, lGame.getChildCount());

		lStart.performClick();
		assertEquals(View.GONE, lStart.getVisibility());
		assertTrue(lGame.getChildAt(0) instanceof GLSurfaceView);
	}
}
