/*
 * Runs the welcome page's loads in one collect scope and posts loaded once every one of them has ended.
 */
package welcomepage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import common.CollectScope
import kotlinx.coroutines.launch

class WelcomePageViewModel(application: Application) : AndroidViewModel(application) {
    val repository = WelcomePageRepository(application)

    val loaded = MutableLiveData(false)

    fun load() {
        val collectScope = CollectScope(viewModelScope)
        WelcomePageDataLambda(this).invoke(collectScope)
        WelcomePageAwsS3Lambda(this).invoke(collectScope)
        viewModelScope.launch {
            collectScope.join()
            loaded.value = true
        }
    }
}
