/*
 * Fallback for the reward point list entry flow: on any error it emits a single false, so the
 * entry is hidden rather than failing.
 */
package app.brivanor.v3

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// 讀取失敗時改以false表示不顯示點數列表入口
internal fun RewardPointListEntryFlow2(): suspend FlowCollector<Boolean>.(e: Throwable) -> Unit = {
    emitAll(flow<Boolean> {
        RewardPointListEmitter().collect {
            this.emit(it)
        }
    })
}

/**
 * It emits exactly one false and nothing else.
 */
private class RewardPointListEmitter {
    suspend fun collect(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}
