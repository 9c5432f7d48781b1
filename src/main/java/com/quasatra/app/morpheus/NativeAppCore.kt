/*
 * Implements INativeAppCore on top of an AppGlobal. The event emitter it exposes is read from
 * appGlobal on every access. A storage object can be attached later through setupStorage.
 * Construction starts a coroutine in the given scope that subscribes to every event on that
 * emitter.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NativeAppCore(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val appGlobal: AppGlobal
) : INativeAppCore {
    private var nativeLocalStorage: INativeStorage? = null

    /**
     * This is a getter, not a stored value, so it always returns appGlobal's current emitter.
     */
    override val appEventEmitter: IEventEmitter get() = appGlobal.eventEmitter

    override fun setupNative(behavior: INativeBehavior) {
    }

    override fun setupStorage(nativeLocalStorage: INativeStorage?) {
        this.nativeLocalStorage = nativeLocalStorage
    }

    init {
        this.nativeLocalStorage?.write("") {}

        scope.launch {
            appGlobal.eventEmitter.subscribeAll { dcProcessorEvent ->
                // do nothing
            }
        }
    }
}
