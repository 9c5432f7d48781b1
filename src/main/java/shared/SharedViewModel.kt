/*
 * The view model that the product page shares with its screens: the shop they show.
 */
package shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import com.torlanix.product.ProductPageViewModelFactory

class SharedViewModel(val shopId: Int) : ViewModel()

class SharedViewModelFactory(private val activity: FragmentActivity, private val factory: ProductPageViewModelFactory) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(SharedViewModel::class.java)) { "Unknown view model $modelClass" }
        return SharedViewModel(factory.shopId) as T
    }
}
