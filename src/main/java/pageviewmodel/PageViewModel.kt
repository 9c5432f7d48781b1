/*
 * The product page's page state, refreshed each time the first screen resumes: how many times it was.
 */
package pageviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PageViewModel : ViewModel() {
    val refreshCount = MutableLiveData(0)

    fun refresh() {
        refreshCount.value = (refreshCount.value ?: 0) + 1
    }
}
