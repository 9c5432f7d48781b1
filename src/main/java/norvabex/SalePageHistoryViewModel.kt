/*
 * Holds the repository and the live data a sale-page history screen reads: the fetched product
 * cards and a loading flag that starts false.
 */
package norvabex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.productcard2.ProductCardEntity

internal class SalePageHistoryViewModel(internal val repo: PromotionDiscountRepository) : ViewModel() {

    internal val historyData: MutableLiveData<List<ProductCardEntity>?> = MutableLiveData<List<ProductCardEntity>?>()
    /**
     * The public fields point to the same LiveData objects, so a write to either one shows in
     * both.
     */
    internal val publicHistoryData: MutableLiveData<List<ProductCardEntity>?> = historyData
    internal val loading = MutableLiveData<Boolean>(false)
    internal val publicLoading = loading
}
