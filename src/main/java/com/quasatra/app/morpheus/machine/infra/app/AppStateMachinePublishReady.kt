/*
 * Singleton function object whose invoke does nothing and returns Unit.
 */
package com.quasatra.app.morpheus.machine.infra.app

/**
 * Empty callback used when publishing readiness.
 */
internal object AppStateMachinePublishReady : () -> Unit {
    override fun invoke() {
    }
}
