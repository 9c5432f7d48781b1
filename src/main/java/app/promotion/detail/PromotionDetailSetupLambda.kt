/*
 * Loads one promotion detail into a view model. It sets loading, fetches through the view model's
 * repo, posts a UI state pairing the parsed kind with the data, and then always clears loading.
 */
package app.promotion.detail

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import logging.ErrorLogger
import promotion.PromotionKind

internal class PromotionDetailSetupLambda(
    private val reportError: Boolean,
    private val viewModel: PromotionDetailInfoViewModel,
    private val detailId: Int
) {
    suspend operator fun invoke() {
        try {
            viewModel.loading.postValue(true)
            val data: PromotionEngineDetailData? = viewModel.repo.fetchDetailInfoData(detailId)
            viewModel.result.postValue(
                PromotionDetailUiState(
                    kind = PromotionKind.fromPromotionEngineType(data?.promotionEngineType),
                    data = data
                )
            )
        } catch (w: Throwable) {
            if (reportError) {
                ErrorLogger.report(w)
            }
        } finally {
            // This runs on success and failure alike, so loading never stays true after a call.
            viewModel.loading.postValue(false)
        }
    }
}
