/*
 * The engine's root machine, made once the engine's scripts and routing map have loaded.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.core.AppGlobal

class AppMachine(val appGlobal: AppGlobal) {
    companion object {
        suspend fun create(appGlobal: AppGlobal): AppMachine = AppMachine(appGlobal)
    }
}
