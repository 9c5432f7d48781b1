/*
 * The activity in front, as the Application's lifecycle callbacks see it.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Sees activities only once registered through Application.registerActivityLifecycleCallbacks;
 * until then currentActivity stays null.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
        private set

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Cleared only if the paused activity is still the current one, so A's pause arriving
        // after B's resume leaves B in place.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
