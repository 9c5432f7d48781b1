/*
 * A MutableLiveData that holds a value from the start.
 */
package livedata

import androidx.lifecycle.MutableLiveData

class DefaultValueLiveData<T>(defaultValue: T) : MutableLiveData<T>(defaultValue)
