/*
 * Fires a Unit LiveData event from any thread.
 */
package event

import android.os.Looper
import androidx.lifecycle.MutableLiveData

object LiveEventUtils {
    /** Fires a one-shot event. */
    fun call(liveEvent: MutableLiveData<Unit>) {
        // Sets it at once on the main thread; elsewhere postValue queues it.
        if (Looper.myLooper() == Looper.getMainLooper()) liveEvent.value = Unit else liveEvent.postValue(Unit)
    }
}
