/*
 * The product cards of a screen and the member's collected sale-page ids, which the bound cards show.
 */
package app.productcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.productcard2.ProductCardEntity

class ProductCardViewModel : ViewModel() {
    val cards = MutableLiveData<List<ProductCardEntity>>(emptyList())
    val collectedIds = MutableLiveData<List<String>>(emptyList())
}
