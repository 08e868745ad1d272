/*
 * Holds the one registry that the activity forwards its lifecycle calls to; the native calls look
 * modules up by name, and the lifecycle calls go to every module.
 */
package com.velbelia.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashMap;

/**
 * The registered modules, by name. Each activity call goes to them in the order they were added;
 * back presses and activity results stop at the first module that claims them.
 */
public class ModuleManager
{
	private static ModuleManager mInstance = null;

	/**
	 * Insertion-ordered, so modules are called in the order they were first added; adding a name
	 * again replaces its module but keeps its old place.
	 */
	private final LinkedHashMap<String, Module> mModules = new LinkedHashMap<String, Module>();

	public static ModuleManager instance()
	{
		if(mInstance == null)
		{
			mInstance = new ModuleManager();
		}
		return mInstance;
	};

	public Module find(String name)
	{
		// Returns null for a name that was never added.
		return mModules.get(name);
	};
	public void Add(String name, Module module)
	{
		mModules.put(name, module);
	};

	public void onCreate(Activity activity, Bundle savedInstanceState)
	{
		for(Module lModule : mModules.values())
		{
			lModule.onCreate(activity, savedInstanceState);
		}
	};
	public void onDestroy()
	{
		for(Module lModule : mModules.values())
		{
			lModule.onDestroy();
		}
	};
	public void onPause()
	{
		for(Module lModule : mModules.values())
		{
			lModule.onPause();
		}
	};
	public void onResume()
	{
		for(Module lModule : mModules.values())
		{
			lModule.onResume();
		}
	};
	public void onStart()
	{
		for(Module lModule : mModules.values())
		{
			lModule.onStart();
		}
	};
	public void onStop()
	{
		for(Module lModule : mModules.values())
		{
			lModule.onStop();
		}
	};
	public boolean onBackPressed()
	{
		for(Module lModule : mModules.values())
		{
			// Example: if two modules claim back, only the one added first sees it.
			if(lModule.onBackPressed())
			{
				return true;
			}
		}
		return false;
	};
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		for(Module lModule : mModules.values())
		{
			if(lModule.onActivityResult(requestCode, resultCode, data))
			{
				return true;
			}
		}
		return false;
	};
};
