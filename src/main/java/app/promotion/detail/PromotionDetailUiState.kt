/*
 * A loaded promotion detail: its kind (null when the engine type is unknown) and its data (null when none came).
 */
package app.promotion.detail

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import promotion.PromotionKind

internal data class PromotionDetailUiState(val kind: PromotionKind?, val data: PromotionEngineDetailData?)
