/*
 * Adds no members; it is the platform's activity lifecycle callbacks interface under another name.
 */
package app.lifecycle2;

import android.app.Application;

public interface LifecycleCallbacks extends Application.ActivityLifecycleCallbacks
{
}
