/*
 * Native behaviour the host hands to the engine.
 */
package com.quasatra.app.morpheus

interface INativeBehavior {
    fun navigation()

    fun tracking()
}
