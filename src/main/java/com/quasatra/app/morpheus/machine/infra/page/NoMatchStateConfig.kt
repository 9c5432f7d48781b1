/*
 * Gives the NoMatch state a block that only logs at verbose level and yields f_2.a; it holds no
 * machine reference, so a single shared object serves.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.PageEvent
import o1.e_2
import o1.f_2

/**
 * [PageState.NoMatch] 登録。
 */
internal object NoMatchStateConfig : (e_2<PageState.NoMatch, PageState, PageEvent>) -> Unit {
    override fun invoke(
        s: e_2<PageState.NoMatch, PageState, PageEvent>,
    ) {
        s.b { _ ->
            DCLogger.log(LogLevel.Verbose, noMatchLogMessage())
            // 状態は変えずに留まる
            f_2.a
        }
    }
}
