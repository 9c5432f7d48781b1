/*
 * What the engine offers the native host: its event emitter, and slots for native behaviour and
 * storage.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter

interface INativeAppCore {
    val appEventEmitter: IEventEmitter

    fun setupNative(behavior: INativeBehavior)

    fun setupStorage(nativeLocalStorage: INativeStorage?)
}
