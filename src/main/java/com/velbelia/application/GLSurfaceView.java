/*
 * Creates the OpenGL ES 2 surface and ties it to native code. A custom context factory requests a
 * client-version-2 context, and a config chooser requires an exact RGB565 colour buffer with no
 * alpha. The renderer hands surface creation, size changes, every frame and context teardown to
 * Native, and exits the app through Java.exit whenever a native call returns false. Each frame
 * also runs one pending task from Native.mRunnableQueue unless mIsPaused is set. Touch events are
 * forwarded to Native for each pointer.
 */
package com.velbelia.application;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceView extends android.opengl.GLSurfaceView {
	/**
	 * Static and shared by all instances. While it is true, onDrawFrame skips queued tasks but
	 * still draws the native frame.
	 */
	public static volatile boolean mIsPaused = false;

	public GLSurfaceView(final Context Context) {
		super(Context);

		setEGLContextFactory(new android.opengl.GLSurfaceView.EGLContextFactory() {

			private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

			@Override
			public EGLContext createContext(EGL10 egl, EGLDisplay display,
					EGLConfig eglConfig) {
				// Requests an ES 2 context; the attribute list is made of key/value pairs and ends
				// with EGL_NONE.
				int[] lAttributes = new int[] { EGL_CONTEXT_CLIENT_VERSION, 2,
						EGL10.EGL_NONE };

				EGLContext lEGLContext = egl.eglCreateContext(display,
						eglConfig, EGL10.EGL_NO_CONTEXT, lAttributes);

				// Failure is detected through eglGetError rather than the returned context, and it
				// throws so the surface cannot start with a broken context.
				if (egl.eglGetError() != EGL10.EGL_SUCCESS) {
					Log.e("EGLContextFactory::createContext(): Unable to create a GL context.");

					throw new IllegalArgumentException(
							"Unable to create a GL context.");
				}
				return lEGLContext;
			}

			@Override
			public void destroyContext(EGL10 egl, EGLDisplay display,
					EGLContext context) {
				// The native side is told about teardown first, while the context still exists; a
				// false result also triggers Java.exit.
				if (!Native.OnSurfaceDestroyed()) {
					Java.exit();
				}

				egl.eglDestroyContext(display, context);
			}
		});

		setEGLConfigChooser(new android.opengl.GLSurfaceView.EGLConfigChooser() {
			private static final int ALPHA_SIZE = 0;
			private static final int BLUE_SIZE = 5;
			private static final int DEPTH_SIZE = 0;
			private static final int EGL_OPENGL_ES2_BIT = 0x0004;
			private static final int GREEN_SIZE = 6;
			private static final int RED_SIZE = 5;
			private static final int STENCIL_SIZE = 0;

			@Override
			public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

				int[] lConfigsCount = new int[1];
				// Sizes here are minimums, so both 5-6-5 and 8-8-8 configs match.
				int[] lAttributes = new int[] { EGL10.EGL_RED_SIZE, 4,
						EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4,
						EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE };
				// The first call passes a null array only to learn how many configs match; the
				// second call fills an array of that size.
				egl.eglChooseConfig(display, lAttributes, null, 0,
						lConfigsCount);

				if (lConfigsCount[0] <= 0) {
					Log.e("EGLConfigChooser::chooseConfig(): No suitable configs.");

					throw new IllegalArgumentException("No suitable configs.");
				}

				EGLConfig[] lConfigs = new EGLConfig[lConfigsCount[0]];

				egl.eglChooseConfig(display, lAttributes, lConfigs,
						lConfigs.length, lConfigsCount);

				// Pick the first RGB565 config without alpha
				EGLConfig lEGLConfig = null;
				int lCount = lConfigs.length;
				int lIndex = 0;

				while (lIndex < lCount) {
					EGLConfig lCandidate = lConfigs[lIndex];

					int Depth = configAttributeGet(egl, display,
							lCandidate, EGL10.EGL_DEPTH_SIZE, 0);
					int Stencil = configAttributeGet(egl, display,
							lCandidate, EGL10.EGL_STENCIL_SIZE, 0);

					// Both minimums are 0 and a failed query yields 0, so with the current
					// constants a config is skipped here only if a size reads below zero. Raising
					// DEPTH_SIZE or STENCIL_SIZE would make this test reject shallower configs.
					if ((Depth < DEPTH_SIZE) || (Stencil < STENCIL_SIZE)) {
						lIndex++;
					} else {
						int r = configAttributeGet(egl, display,
								lCandidate, EGL10.EGL_RED_SIZE, 0);
						int g = configAttributeGet(egl, display,
								lCandidate, EGL10.EGL_GREEN_SIZE, 0);
						int b = configAttributeGet(egl, display,
								lCandidate, EGL10.EGL_BLUE_SIZE, 0);

						int a = configAttributeGet(egl, display,
								lCandidate, EGL10.EGL_ALPHA_SIZE, 0);

						// Requires an exact match. An 8-8-8-8 config fails and the loop moves on,
						// while 5-6-5 with alpha 0 is taken. A failed query returns 0, which
						// rejects a colour channel but passes alpha.
						if ((r != RED_SIZE) || (g != GREEN_SIZE)
								|| (b != BLUE_SIZE) || (a != ALPHA_SIZE)) {
							lIndex++;
						} else {
							lEGLConfig = lCandidate;
							break;
						}
					}
				}

				// Reached when eglChooseConfig returned configs but none matched the exact sizes.
				if (lEGLConfig == null) {
					Log.e("EGLConfigChooser::chooseConfig(): Suitable config can not be found.");

					throw new IllegalArgumentException(
							"Suitable config can not be found.");
				}
				return lEGLConfig;
			}

			// Returns defaultValue whenever eglGetConfigAttrib reports failure, so callers cannot
			// tell a failed query from a real value equal to the default.
			private int configAttributeGet(EGL10 egl, EGLDisplay display,
					EGLConfig eglConfig, int attribute, int defaultValue) {
				int[] lEGLConfigAttributeValue = new int[1];

				if (egl.eglGetConfigAttrib(display, eglConfig, attribute,
						lEGLConfigAttributeValue)) {
					return lEGLConfigAttributeValue[0];
				}
				return defaultValue;
			}
		});

		setRenderer(new android.opengl.GLSurfaceView.Renderer() {
			@Override
			public void onDrawFrame(GL10 gl) {

				if (!mIsPaused) {
					// Queued Java-side task
					if (!Native.mRunnableQueue.isEmpty()) {
						Runnable lRunnable = Native.mRunnableQueue.poll();
						lRunnable.run();
					}
				}

				// Native frame
				if (!Native.OnDrawFrame()) {
					Java.exit();
				}
			}

			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				Point lDimension = new Point();
				
				// The longer side is always passed first, so a 720x1280 surface is reported as
				// 1280x720, and a square surface passes through unchanged.
				if (width > height) {
					lDimension.x = width;
					lDimension.y = height;
				} else {
					lDimension.x = height;
					lDimension.y = width;
				}
				
				if (!Native.OnSurfaceChanged(lDimension.x, lDimension.y)) {
					Log.e("Renderer::onSurfaceChanged(): Native.OnSurfaceChanged() return false.");

					Java.exit();
				}
			}

			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				if (!Native.OnSurfaceCreated()) {
					Log.e("Renderer::onSurfaceCreated(): Native.OnSurfaceCreated() return false.");

					Java.exit();
				}
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// A null event is reported as not handled.
		if (event == null) {
			return false;
		}
		
		int count = event.getPointerCount();
		int index = event.getActionIndex();
		// An action index at or beyond the pointer count is also reported as not handled.
		if (index >= count) {
			return false;
		}
		
		int id = event.getPointerId(index);
		float x = event.getX(index);
		float y = event.getY(index);
		
		switch (event.getActionMasked()) {
		// Down and up events refer only to the pointer at the action index, so only that pointer
		// is forwarded, with its index and ID.
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			
			  Native.onTouchDown(index, id, x, y);
			  break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		
			  Native.onTouchUp(index, id, x, y);
			  break;
		case MotionEvent.ACTION_MOVE:
		
			  // One move event can carry positions for several pointers, so every pointer is
			  // forwarded, reusing the index, id, x and y variables.
			  for (index = 0; index < count; index++) {
			    id = event.getPointerId(index);
			    x = event.getX(index);
			    y = event.getY(index);
			
			    Native.onTouchMove(index, id, x, y);
			  }
			  break;
		default:
		
			break;
		}		
		
		// Every other action, such as cancel, is still reported as consumed.
		return true;
	}

}
