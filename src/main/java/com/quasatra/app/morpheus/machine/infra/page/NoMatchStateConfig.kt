/*
 * Gives the NoMatch state a block that only logs at verbose level and yields state.noChange(); it holds no
 * machine reference, so a single shared object serves.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.PageEvent
import com.freeletics.flowredux.dsl.InStateBuilderBlock

/**
 * [PageState.NoMatch] 登録。
 */
internal object NoMatchStateConfig : (InStateBuilderBlock<PageState.NoMatch, PageState, PageEvent>) -> Unit {
    override fun invoke(
        s: InStateBuilderBlock<PageState.NoMatch, PageState, PageEvent>,
    ) {
        s.onEnter { state ->
            DCLogger.log(LogLevel.Verbose, noMatchLogMessage())
            // 状態は変えずに留まる
            state.noChange()
        }
    }
}
