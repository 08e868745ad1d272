/*
 * Starts ActivityMain under Robolectric and then does by hand what the GL thread would do. start()
 * grants permissions and runs the activity's setup, gameView() and renderer() dig the game view
 * and its renderer out of the layout, and reports() draws frames and reads the native take() log.
 * Tests call reports() or take() once right after starting, so that later lists hold only what
 * their own calls caused.
 */
package com.velbelia.application;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.view.ViewGroup;

import com.belretix.pirateriddles3.free.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the app for a test and does the GL thread's part; reads what the engine stand-in got. */
public final class Engine {
	/** The lines the engine stand-in received since the last call. */
	static native String take();

	/** Grants the manifest's permissions as the installer does, then starts ActivityMain. */
	public static ActivityController<ActivityMain> start() {
		// Granted before setup(), which runs create, start and resume, so the permissions are in
		// place the first time the activity runs.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.ACCESS_NETWORK_STATE,
				permission.ACCESS_WIFI_STATE, permission.INTERNET, permission.READ_PHONE_STATE,
				permission.WRITE_EXTERNAL_STORAGE);
		return Robolectric.buildActivity(ActivityMain.class).setup();
	}

	public static android.opengl.GLSurfaceView.Renderer renderer(ActivityMain activity) throws Exception {
		// mRenderer is a private field of the framework GLSurfaceView that holds the renderer
		// given to setRenderer; reading it lets a test call the renderer with no GL thread.
		Field lField = android.opengl.GLSurfaceView.class.getDeclaredField("mRenderer");
		lField.setAccessible(true);
		return (android.opengl.GLSurfaceView.Renderer) lField.get(gameView(activity));
	}

	public static GLSurfaceView gameView(ActivityMain activity) {
		// Returns null while mainGame is still empty, as in debug mode before Start is clicked.
		return (GLSurfaceView) ((ViewGroup) activity.findViewById(R.id.mainGame)).getChildAt(0);
	}

	/** Draws one frame per queued task and returns what the engine got besides the frames. */
	public static List<String> reports() throws Exception {
		android.opengl.GLSurfaceView.Renderer lRenderer = renderer(ActivityMain.mActivity);
		// The queue size is read once, before drawing: with 3 queued tasks, onDrawFrame runs 3
		// times, with null for the GL10 argument.
		for (int i = Native.mRunnableQueue.size(); i > 0; i--) {
			lRenderer.onDrawFrame(null);
		}
		// Copied into an ArrayList because the list from Arrays.asList cannot shrink. An empty log
		// splits into one empty string, which removeAll drops along with every frame line.
		List<String> lReports = new ArrayList<String>(Arrays.asList(take().split("\n")));
		lReports.removeAll(Arrays.asList("OnDrawFrame()", ""));
		return lReports;
	}
}
