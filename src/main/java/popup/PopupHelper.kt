package popup

import livedata.PopupLiveData

object PopupHelper {
    /** Shows a popup that needs no payload. */
    fun trigger(popup: PopupLiveData<Any?>) {
        popup.postValue(Unit)
    }
}
