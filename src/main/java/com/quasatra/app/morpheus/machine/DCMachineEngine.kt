/*
 * The machine engine of one QuasaTraApp: it makes the root app machine.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.app.AppMachine

class DCMachineEngine private constructor(val appMachine: AppMachine) {
    companion object {
        suspend fun create(appGlobal: AppGlobal): DCMachineEngine = DCMachineEngine(AppMachine.create(appGlobal))
    }
}
