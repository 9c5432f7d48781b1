/*
 * Robolectric tests of AppMachine against StubServer. The first test starts a full QuasaTraApp,
 * waits for the machine to reach Ready, and checks that AppGlobal holds the fetched workspace,
 * global variables and theme. It then publishes REFETCH and expects the machine to pass through
 * Fetching to a second Ready. The second test builds the machine directly for an unknown domain
 * and expects Failure, with the initConfigFetchError hook called just once.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.machine.infra.app.AppMachine
import com.quasatra.app.morpheus.machine.infra.app.AppState
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer

/** The app machine against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DCAppMachineTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServer.ensureStarted()
    }

    private val serverType get() = ServerType(RuntimeEnvironment.getApplication().getString(app.R.string.api_base_url))

    @Test
    fun appStartFetchesInitConfigThenRefetchesOnRefetch() = runBlocking {
        val app = QuasaTraApp("shop.example", "en", serverType)
        app.initialize()
        withTimeout(30_000) { app.initState.first { it } }
        val machine = app.appMachine
        val states = mutableListOf<AppState>()
        // The recorder keeps every state the machine moves through while the test waits. The list
        // is synchronized because the collector and the test read and write it from separate
        // coroutines.
        val recorder = appScope.launch { machine.machineState.collect { synchronized(states) { states += it } } }
        withTimeout(10_000) { machine.machineState.first { it == AppState.Ready } }
        assertEquals("workspace-main", app.appGlobal.workspaceId)
        // Global variable values are JSON elements, so the string's quotes are trimmed before
        // comparing.
        assertEquals("NT$", app.appGlobal.globalVar!!["currency"]!!["symbol"]!!.toString().trim('"'))
        assertEquals("theme-main", app.appGlobal.configStore.getInitConfig()!!.theme!!._id)
        // REFETCH is published on the channel named by the AppGlobal id.
        EventEmitter.publish(app.appGlobal.id, EventPayload("REFETCH"))
        // Waits for a second Ready, the one that follows the refetch.
        withTimeout(30_000) { while (synchronized(states) { states.count { it == AppState.Ready } } < 2) kotlinx.coroutines.delay(20) }
        assertTrue(AppState.Fetching in states)
        recorder.cancel()
        machine.onDestroy()
    }

    @Test
    fun initConfigErrorFails() = runBlocking {
        val appGlobal = AppGlobal("unknown.example", "en", serverType, false)
        val fetches = mutableListOf<String>()
        // The hook records the type of each fetch-error event. The !! assumes the event passed to
        // it is not null.
        appGlobal.infraLifecycleAction.initConfigFetchError = com.quasatra.app.morpheus.core.InfraLifecycleHook { _, event -> fetches += event!!.type }
        // Built straight from AppGlobal, without QuasaTraApp's bootstrap.
        val machine = AppMachine.create(appGlobal)
        withTimeout(10_000) { machine.machineState.first { it == AppState.Failure } }
        // A single fetch error, whose type names the failed init-config fetch.
        assertEquals(listOf("error.platform.getInitConfig"), fetches)
        machine.onDestroy()
    }
}
