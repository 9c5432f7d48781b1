/*
 * Reports whether the shop has any reward point lists. It fetches the list on the IO dispatcher
 * and emits one Boolean.
 */
package app.brivanor.v3

import com.torlanix.data.model.reward.RewardPointRoot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import y2.PromotionApiClient

suspend fun FlowCollector<Boolean>.rewardPointListEntryFlow(shopId: Int) {
    val responseEntity: RewardPointRoot = withContext(Dispatchers.IO) {
        PromotionApiClient.memberApi().getRewardPointList(shopId)
    }
    val rewardPointListDatum = responseEntity.rewardPointListDatum
    val results = rewardPointListDatum?.rewardPointLists
    // Emits true only when the list exists and has at least one item. A null datum, a null list or
    // an empty list gives false.
    emit(!(results == null || results.isEmpty()))
}
