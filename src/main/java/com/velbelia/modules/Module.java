/*
 * Subclasses override only the hooks they need; a false from either boolean hook lets
 * ModuleManager try the next module.
 */
package com.velbelia.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base class of the modules. ModuleManager hands each one the activity's calls; a call does
 * nothing, and claims nothing, unless the module overrides it.
 */
public abstract class Module
{
	public void onCreate(Activity activity, Bundle savedInstanceState)
	{
	};
	public void onDestroy()
	{
	};
	public void onPause()
	{
	};
	public void onResume()
	{
	};
	public void onStart()
	{
	};
	public void onStop()
	{
	};
	public boolean onBackPressed()
	{
		return false;
	};
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	};
};
