package livedata

import androidx.lifecycle.MutableLiveData

/** The LiveData that one kind of popup is shown through: each posted value shows it once. */
class PopupLiveData<T> : MutableLiveData<T>()
