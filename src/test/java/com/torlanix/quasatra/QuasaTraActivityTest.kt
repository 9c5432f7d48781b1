package com.torlanix.quasatra

import androidx.activity.ComponentActivity
import com.quasatra.app.androiduicore.ComposeHost
import com.quasatra.app.morpheus.ObjectPath
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.page.RouteRelatedContext
import com.torlanix.TorlaNixApplication
import com.torlanix.nineyirouter.Router
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class QuasaTraActivityTest {
    companion object {
        /** Opens the shop's link from the app's start through QuasaTraActivity's route, and waits until its home page is drawn. */
        fun openShop(url: String, shown: String): ComposeHost {
            StubServer.ensureStarted()
            val start = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            Router.build("com.torlanix.base.router.args.QuasaTraActivity").withBundle { putString("url", url) }.navigate(start, null)
            val host = ComposeHost.of(Robolectric.buildActivity(QuasaTraActivity::class.java, shadowOf(start).nextStartedActivity).setup().get())
            assertTrue("skeleton" in host.tags())
            idleMainUntil(60_000) { shown in host.texts() } // a fresh JVM runs the engine's scripts cold
            return host
        }

        val ComposeHost.appGlobal: AppGlobal get() = (activity.application as TorlaNixApplication).quasaTraApp.appGlobal

        /** The paths of the route pages that the scaffold's bodies hold, oldest first. */
        fun ComposeHost.bodyPaths() = appGlobal.scaffoldMachine!!.context.bodyRefs.values.mapNotNull { (it.context.pageContentRef?.context as? RouteRelatedContext)?.path }
    }

    @Test
    fun theHomePageDrawsEveryElementOfItsConfigAfterItsInitActionsRanUnderTheSkeleton() {
        val host = openShop("https://shop.example/", "Big sale (en)") // the title, mapped from what processor-home's init action stored (listed after processor-tracking, which has no units)
        assertTrue(listOf("Buy", "Help", "NT$ 990").all { it in host.texts() }) // the button, the link and the child component
        assertTrue("skeleton" !in host.tags())
        assertTrue((ObjectPath.get(host.appGlobal.dataStore.data, "global.now") as JsonPrimitive).content.toLong() > 0) // the app's init action
        assertEquals(listOf("/"), host.bodyPaths())
    }
}
