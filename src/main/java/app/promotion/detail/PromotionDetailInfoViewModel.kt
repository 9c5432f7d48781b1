/*
 * The promotion detail screen's state: whether it is loading, and the loaded detail with its kind.
 * load() runs PromotionDetailSetupLambda for one promotion.
 */
package app.promotion.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PromotionDetailInfoViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val result = MutableLiveData<PromotionDetailUiState>()
    val repo = PromotionDetailInfoRepo()

    fun load(promotionId: Int) {
        viewModelScope.launch { PromotionDetailSetupLambda(true, this@PromotionDetailInfoViewModel, promotionId)() }
    }
}
