/*
 * What every machine's context holds: its id, its parent's id, the engine's AppGlobal, the last
 * error and a time stamp.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.core.AppGlobal

abstract class ContextBase {
    abstract val id: String
    abstract val parent: String?
    abstract val appGlobal: AppGlobal
    abstract val error: String?
    abstract val timestamp: String?
}
