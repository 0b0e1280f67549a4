/*
 * Forwards all seven activity lifecycle events, with their arguments unchanged, to the matching
 * static methods on PluginAgent. Once one instance is registered with an Application, PluginAgent
 * sees the lifecycle of every activity in the app.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

public final class PluginLifecycleCallbacks implements Application.ActivityLifecycleCallbacks
{
	@Override
	public final void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
		PluginAgent.onActivityCreated(activity, savedInstanceState);
	}

	@Override
	public final void onActivityStarted(Activity activity)
	{
		PluginAgent.onActivityStarted(activity);
	}

	@Override
	public final void onActivityResumed(Activity activity)
	{
		PluginAgent.onActivityResumed(activity);
	}

	@Override
	public final void onActivityPaused(Activity activity)
	{
		PluginAgent.onActivityPaused(activity);
	}

	@Override
	public final void onActivityStopped(Activity activity)
	{
		PluginAgent.onActivityStopped(activity);
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{
		// outState is the bundle the system saves, so anything written into it here comes back as
		// savedInstanceState in onActivityCreated.
		PluginAgent.onActivitySaveInstanceState(activity, outState);
	}

	@Override
	public final void onActivityDestroyed(Activity activity)
	{
		PluginAgent.onActivityDestroyed(activity);
	}
}
