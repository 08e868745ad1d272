/*
 * Bridges Java callbacks to native code without running the native call on the caller's thread.
 * The four surface and frame natives are public and called directly. Each touch, ad and store
 * native is private and is reached only through a lower-case wrapper, which wraps the call in a
 * Runnable and appends it to the shared, unbounded mRunnableQueue. The native call then runs on
 * whichever thread later removes and runs that Runnable, in the order the wrappers were called, so
 * events raised on UI or SDK threads reach native code one after another.
 */
package com.velbelia.application;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Native
{

// Variables
	public static Queue<Runnable> mRunnableQueue = new ConcurrentLinkedQueue<Runnable>();

// Native
	public static native boolean OnSurfaceCreated();
	public static native boolean OnSurfaceChanged(int width, int height);
	public static native boolean OnSurfaceDestroyed();
	public static native boolean OnDrawFrame();
	/**
	 * Private, so touch events reach native code only through the queued wrappers below; index and
	 * id are forwarded untouched.
	 */
	private static native void OnTouchDown(int index, int id, float x, float y);
	private static native void OnTouchMove(int index, int id, float x, float y);
	private static native void OnTouchUp(int index, int id, float x, float y);
	private static native void OnAdResponse(String moduleName, int bannerType, boolean isAvailable, String parameter);
	private static native void OnAdVideoResponse(String moduleName, boolean isAvailable);
	private static native void OnAdWillOpen(String moduleName);
	private static native void OnAdDidOpen(String moduleName);
	private static native void OnAdDidClose(String moduleName);
	private static native void OnAdPointsReceived(String moduleName, int points);
	private static native void StoreOnInitialized(String moduleName, boolean isInitialized);
	private static native void StoreOnProductLoaded(String moduleName, boolean isAvailable, String productId, String title, String description, String price);
	private static native void StoreOnProductPurchased(String moduleName, boolean isPurchased, String productId);
	private static native void StoreOnPurchasesRestored(String moduleName, boolean isRestored, String[] productIds);

// Wrapped natives
	public synchronized static void onTouchDown(int index, int id, float x, float y)
	{
		// The Runnable captures the arguments at call time. offer on an unbounded
		// ConcurrentLinkedQueue always succeeds, so the event is never dropped here, and the
		// native call waits until the queue is drained.
		mRunnableQueue.offer(new Runnable()
		{
			public void run()
			{
				Native.OnTouchDown(index, id, x, y);
			}
		});
	}
	public synchronized static void onTouchMove(int index, int id, float x, float y)
	{
		mRunnableQueue.offer(new Runnable()
		{
			public void run()
			{
				Native.OnTouchMove(index, id, x, y);
			}
		});
	}
	public synchronized static void onTouchUp(int index, int id, float x, float y)
	{
		mRunnableQueue.offer(new Runnable()
		{
			public void run()
			{
				Native.OnTouchUp(index, id, x, y);
			}
		});
	}
	public synchronized static void onAdResponse(String moduleName, int bannerType, boolean isAvailable, String parameter)
	{
		mRunnableQueue.offer(new Runnable()
		{
			public void run()
			{
				Native.OnAdResponse(moduleName, bannerType, isAvailable, parameter);
			}
		});
	}
	public synchronized static void onAdVideoResponse(String moduleName, boolean isAvailable)
	{
		mRunnableQueue.offer(new Runnable()
		{
			public void run()
			{
				Native.OnAdVideoResponse(moduleName, isAvailable);
			}
		});
	}
	public synchronized static void onAdWillOpen(String moduleName)
	{
		mRunnableQueue.offer(new Runnable()
		{
			public void run()
			{
				Native.OnAdWillOpen(moduleName);
			}
		});
	}
	public synchronized static void onAdDidOpen(String moduleName)
	{
		mRunnableQueue.offer(new Runnable()
		{
			public void run()
			{
				Native.OnAdDidOpen(moduleName);
			}
		});
	}
	public synchronized static void onAdDidClose(String moduleName)
	{
		mRunnableQueue.offer(new Runnable()
		{
			public void run()
			{
				Native.OnAdDidClose(moduleName);
			}
		});
	}
    /**
     * Points are forwarded as given; AdColonyWrapper calls this with its accumulated reward total.
     */
    public synchronized static void onAdPointsReceived(String moduleName, int points)
    {
        mRunnableQueue.offer(new Runnable()
        {
            public void run()
            {
                Native.OnAdPointsReceived(moduleName, points);
            }
        });
    }
	public synchronized static void storeOnInitialized(String moduleName, boolean isInitialized)
	{
		mRunnableQueue.offer(new Runnable()
		{
			public void run()
			{
				Native.StoreOnInitialized(moduleName, isInitialized);
			}
		});
	}
	public synchronized static void storeOnProductLoaded(String moduleName, boolean isAvailable, String productId, String title, String description, String price)
	{
		mRunnableQueue.offer(new Runnable()
		{
			public void run()
			{
				Native.StoreOnProductLoaded(moduleName, isAvailable, productId, title, description, price);
			}
		});
	}
	public synchronized static void storeOnProductPurchased(String moduleName, boolean isPurchased, String productId)
	{
		mRunnableQueue.offer(new Runnable()
		{
			public void run()
			{
				Native.StoreOnProductPurchased(moduleName, isPurchased, productId);
			}
		});
	}
	public synchronized static void storeOnPurchasesRestored(String moduleName, boolean isRestored, String[] productIds)
	{
		mRunnableQueue.offer(new Runnable()
		{
			public void run()
			{
				// The array reference itself is captured, not copied, so native code receives any
				// element changes the caller makes before the Runnable runs.
				Native.StoreOnPurchasesRestored(moduleName, isRestored, productIds);
			}
		});
	}

};
