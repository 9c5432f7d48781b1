package com.torlanix.quasatra

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.torlanix.quasatra.QuasaTraActivityTest.Companion.appGlobal
import com.torlanix.quasatra.QuasaTraActivityTest.Companion.openShop
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.idleMainUntil
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class DynamicPageTimerTest {
    @Test
    fun aTimerBoundAfterAProcessorWithNoUnitsRunsEveryWaitSentInAnswerToItsOwnWaitAfter() {
        val host = openShop("https://shop.example/", "Buy")
        val bus = host.appGlobal.eventEmitter
        val page = host.appGlobal.scaffoldMachine!!.context.bodyRefs.values.single().context.pageContentRef!!
        val banner = page.context.componentRefs.values.single().context
        // each WAIT_AFTER of the bound timer sends the next WAIT, on a channel of this test alone
        val ran = AtomicInteger()
        val wait = EventPayload("WAIT", mapOf("delayTime" to JsonPrimitive(1)))
        val listener: (EventPayload) -> Unit = { if (ran.incrementAndGet() < 20) appScope.launch { bus.publish("chain", wait) } }
        val listen = appScope.launch(start = CoroutineStart.UNDISPATCHED) {
            bus.subscribeWithChannel("chain", SubscribeOption(listOf("WAIT_AFTER"), "test"), listener)
        }
        // bound after the banner's processor-banner, which has no units; its init action sends the first WAIT
        runBlocking {
            bus.publish("${banner.id}.${banner.componentId}", EventPayload("BIND_PROCESSOR", mapOf("\$dp" to json.parseToJsonElement(
                """{"componentId":"component-banner","processorId":"processor-chain","path":"deps.processor-chain","value":
                {"schema":"https://schema.shop.example/2023-06/processor","_id":"processor-chain","channelName":"chain",
                "units":{"delay":{"type":"timer","bindDelayTimerEvent":"WAIT","bindDelayTimerAfterEvent":"WAIT_AFTER"}},
                "init":["wait"],"actions":{"wait":{"channel":"chain","event":"WAIT","payload":{"delayTime":1}}}}}"""))))
        }
        // (at least: where other tests' apps share this process, their copies of the page may take the binding too)
        idleMainUntil { ran.get() >= 20 }
        listen.cancel()
        bus.unsubscribeWithChannel("chain", listener)
    }
}
