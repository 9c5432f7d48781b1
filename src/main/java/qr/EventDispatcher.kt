package qr

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** The app's event bus: post hands an event to the screens that observe events. */
class EventDispatcher private constructor() {
    val events = MutableLiveData<Any>()

    fun post(event: Any) { Handler(Looper.getMainLooper()).post { events.value = event } }

    companion object {
        private val instance = EventDispatcher()

        @JvmStatic
        fun getDefault(): EventDispatcher = instance
    }
}
