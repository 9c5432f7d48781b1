/*
 * The Facebook app-event logger. Stand-in for the Facebook SDK, which can't be had here: events go to the log.
 */
package appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class FbEventLogger private constructor() {
    fun logEvent(context: Context, eventName: String, valueToSum: Double, parameters: Bundle, eventId: String) {
        Log.i("FbEventLogger", "$eventName $valueToSum $parameters $eventId")
    }

    companion object {
        private val instance = FbEventLogger()

        @JvmStatic
        fun getInstance(): FbEventLogger = instance
    }
}
