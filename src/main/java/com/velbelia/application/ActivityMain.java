/*
 * Hosts the game screen. It builds either the GL surface or, in debug mode, a Start button that
 * creates the surface when tapped. It forwards every lifecycle, back and activity-result callback
 * to the ModuleManager singleton. The static mActivity handle is set in onCreate and cleared in
 * onDestroy, so code that reaches the activity through it sees null outside that window.
 */
package com.velbelia.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.velbelia.modules.ModuleManager;
import com.belretix.pirateriddles3.free.R;

public class ActivityMain extends Activity {
	public static volatile ActivityMain mActivity = null;
	/**
	 * Starts from Config.DEBUG_MODE and is switched to false by the Start button's click handler.
	 */
	private static boolean mIsDebugMode = Config.DEBUG_MODE;
	private GLSurfaceView mGLSurfaceView;

	@Override
	protected void onActivityResult(final int RequestCode,
			final int ResultCode, final Intent Data) {
		// Modules see the result first, and the default handling runs only when none of them
		// reports it handled.
		if (!ModuleManager.instance().onActivityResult(RequestCode, ResultCode,
				Data)) {
			super.onActivityResult(RequestCode, ResultCode, Data);
		}
	}

	@Override
	public void onBackPressed() {
		// Back presses go only to the module manager; the superclass handler is not called here,
		// whatever the result.
		if (ModuleManager.instance().onBackPressed()) {
		}
	}

	@Override
	protected void onCreate(final Bundle SavedInstanceState) {
		super.onCreate(SavedInstanceState);
		mActivity = this;
		mGLSurfaceView = null;

		setContentView(R.layout.activity_main);
		// In debug mode the surface is not created until Start is tapped, so mGLSurfaceView stays
		// null until then.
		if (mIsDebugMode) {
			onInitializeDebugMode();
		} else {
			onInitializeGLSurfaceView();
		}

		// Modules are created after the view setup, so the layout and, outside debug mode, the
		// surface already exist.
		ModuleManager.instance().onCreate(this, SavedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ModuleManager.instance().onDestroy();

		// Modules are destroyed before the static handle is cleared, so they can still reach the
		// activity through mActivity while shutting down.
		mActivity = null;
		mGLSurfaceView = null;
	}

	@Override
	protected void onPause() {
		super.onPause();

		ModuleManager.instance().onPause();

		// The null check covers debug mode before Start is pressed, when no surface exists to
		// pause or resume.
		if (mGLSurfaceView != null) {
			mGLSurfaceView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		ModuleManager.instance().onResume();

		if (mGLSurfaceView != null) {
			mGLSurfaceView.onResume();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		ModuleManager.instance().onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

		ModuleManager.instance().onStop();
	}

	private void onInitializeDebugMode() {
		float Density = getResources().getDisplayMetrics().density;
		// Converts 200x80 dp to pixels, rounding to the nearest pixel. At density 2.0, the width
		// is 200*2+0.5=400.5, which truncates to 400.
		int Width = (int) (200.0f * Density + 0.5f);
		int Height = (int) (80.0f * Density + 0.5f);

		RelativeLayout.LayoutParams LayoutParams = new RelativeLayout.LayoutParams(
				Width, Height);
		LayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		final Button lButtonStart = new Button(this);
		lButtonStart.setLayoutParams(LayoutParams);
		lButtonStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Clearing the flag and hiding the button before creating the surface means the
				// button disappears and the game view takes over the mainGame frame.
				mIsDebugMode = false;

				lButtonStart.setVisibility(View.GONE);

				onInitializeGLSurfaceView();
			}
		});
		lButtonStart.setText("Start");

		RelativeLayout lMainRoot = findViewById(R.id.mainRoot);
		lMainRoot.addView(lButtonStart);
	}

	/**
	 * The surface goes into the mainGame frame, while the debug button goes into mainRoot;
	 * activity_main must provide both IDs.
	 */
	private void onInitializeGLSurfaceView() {
		mGLSurfaceView = new GLSurfaceView(this);

		FrameLayout lMainGame = findViewById(R.id.mainGame);
		lMainGame.addView(mGLSurfaceView);
	}
}
