/*
 * Holds the screen that analytics reports as current. Stand-in for the analytics service: the screen is
 * written to the log.
 */
package tracking

import android.util.Log

class TrackerHolder private constructor() {
    var currentScreen: Int = 0
        private set

    fun setCurrentScreen(screenId: Int) {
        currentScreen = screenId
        Log.i("TrackerHolder", "screen $screenId")
    }

    companion object {
        @JvmStatic
        val instance = TrackerHolder()
    }
}
