/*
 * The product filter's view model: the fetched products, a loading flag, and the fetch state
 * (a source of products and of more products for a keyword). fetch and fetchMore run the fetch
 * coroutines on the view model's scope.
 */
package productfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.productcard2.ProductCardEntity
import kotlinx.coroutines.launch

class BindingFavoriteLocationFragmentConfig(var state: State?) : ViewModel() {

    interface State {
        suspend fun fetch(): List<ProductCardEntity>?
        suspend fun fetchMore(keyword: String, current: List<ProductCardEntity>): List<ProductCardEntity>?
    }

    val resultLiveData = MutableLiveData<List<ProductCardEntity>?>()
    val loading = MutableLiveData(false)

    fun fetch(logErrors: Boolean) {
        loading.value = true
        viewModelScope.launch { ProductFetchCoroutine(logErrors, this@BindingFavoriteLocationFragmentConfig).invoke(this) }
    }

    fun fetchMore(logErrors: Boolean, keyword: String) {
        loading.value = true
        viewModelScope.launch { ProductFetchMoreCoroutine(logErrors, this@BindingFavoriteLocationFragmentConfig, keyword).invoke(this) }
    }
}
