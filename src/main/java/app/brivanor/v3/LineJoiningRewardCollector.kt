/*
 * Stores each emitted reward info's data in the view model's member zone state.
 */
package app.brivanor.v3

import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 將LINE加入獎勵資訊存入會員專區資料
 */
internal inline fun LineJoiningRewardCollector(
    fragment: BrivaNorViewModelV3
) = FlowCollector<Any?> {
    // An emitted value of any other type throws ClassCastException here.
    fragment.state.brivaNorData.lineJoiningRewardData =
        (it as LineJoiningRewardInfo).data
}
