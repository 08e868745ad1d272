/*
 * Registers a probe module before the activity starts, then plays the GL thread by calling the
 * renderer's surface callbacks and the view's onTouchEvent by hand. A surface of width 720 and
 * height 1280 is expected to be reported as (1280, 720). Each touch pointer is expected to be
 * reported with its index, id and position, so a two-pointer move gives two lines. Destroying the
 * EGL context is expected to report the surface gone, and the controller's pause, stop and destroy
 * should reach the probe after create, start and resume.
 */
package com.velbelia.application;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.velbelia.modules.Module;
import com.velbelia.modules.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the game as Android does, then does the GL thread's part. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void gameStartsRendersAndTakesTouches() throws Exception {
		final List<String> lCalls = new ArrayList<String>();
		// Added before Engine.start() so that the probe sees onCreate too.
		ModuleManager.instance().Add("Probe", new Module() {
			public void onCreate(Activity activity, Bundle bundle) { lCalls.add("onCreate"); }
			public void onStart() { lCalls.add("onStart"); }
			public void onResume() { lCalls.add("onResume"); }
			public void onPause() { lCalls.add("onPause"); }
			public void onStop() { lCalls.add("onStop"); }
			public void onDestroy() { lCalls.add("onDestroy"); }
		});
		ActivityController<ActivityMain> lController = Engine.start();
		ActivityMain lActivity = lController.get();
		GLSurfaceView lView = Engine.gameView(lActivity);
		android.opengl.GLSurfaceView.Renderer lRenderer = Engine.renderer(lActivity);
		// Clears the start-up lines so that the next list begins with the surface calls.
		Engine.take();

		// Called on the test thread instead of the GL thread, with null for the GL10 and EGLConfig
		// arguments.
		lRenderer.onSurfaceCreated(null, null);
		lRenderer.onSurfaceChanged(null, 720, 1280);
		lView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 200f, 0));
		MotionEvent.PointerCoords lFirst = new MotionEvent.PointerCoords();
		lFirst.x = 110f;
		lFirst.y = 210f;
		MotionEvent.PointerCoords lSecond = new MotionEvent.PointerCoords();
		lSecond.x = 300f;
		lSecond.y = 400f;
		// Pointer ids 0 and 1 at pointer indexes 0 and 1, so the second pointer is expected as
		// OnTouchMove(1, 1, 300.0, 400.0).
		lView.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 2, new int[] { 0, 1 },
				new MotionEvent.PointerCoords[] { lFirst, lSecond }, 0, 1f, 1f, 0, 0, 0, 0));
		lView.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 110f, 210f, 0));
		assertEquals(Arrays.asList("OnSurfaceCreated()", "OnSurfaceChanged(1280, 720)", "OnTouchDown(0, 0, 100.0, 200.0)", "OnTouchMove(0, 0, 110.0, 210.0)",
				"OnTouchMove(1, 1, 300.0, 400.0)", "OnTouchUp(0, 0, 110.0, 210.0)"), Engine.reports());

		// The private framework field that holds the context factory; calling its destroyContext
		// is what is expected to tell the engine that the surface went away.
		Field lFactory = android.opengl.GLSurfaceView.class.getDeclaredField("mEGLContextFactory");
		lFactory.setAccessible(true);
		try {
			((android.opengl.GLSurfaceView.EGLContextFactory) lFactory.get(lView)).destroyContext(null, null, null);
		} catch (NullPointerException expected) {
			// Robolectric has no EGL to destroy the context with; the engine was told first.
		}
		assertEquals(Arrays.asList("OnSurfaceDestroyed()"), Engine.reports());

		// Together with setup's create, start and resume, these steps give the probe all six calls
		// in lifecycle order.
		lController.pause().stop().destroy();
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"), lCalls);
	}
}
