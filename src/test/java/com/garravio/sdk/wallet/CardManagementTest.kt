package com.garravio.sdk.wallet

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.ui.CardManageEvent
import app.ui.SettingsViewModel
import com.garravio.sdk.wallet.creditcard.AddCardEntry
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class CardManagementTest {
    private val store = WalletStoreFactory.create(RuntimeEnvironment.getApplication())

    @Before
    fun server() = StubServer.ensureStarted()

    companion object {
        /** Runs the main looper until the condition holds (the server answers on OkHttp's threads). */
        fun idleUntil(condition: () -> Boolean) {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(50)
            }
            error("condition not met")
        }
    }

    @Test
    fun setDefaultRewritesTheListAndFiresTheEventOnce() {
        val cards = DefaultLambdas(store.repository, "T100", WalletInfo("W100"))
        cards.loadCards()
        idleUntil { cards.loading.value == false }
        assertEquals(3, cards.cardList.value!!.size)
        val chosen = cards.cardList.value!!.first { !it.isDefault }

        val events = mutableListOf<CardManageEvent?>()
        cards.event.observeForever { events += it }
        cards.setDefault(chosen)
        idleUntil { !cards.isRequesting }
        assertEquals(listOf(chosen.id), cards.cardList.value!!.filter { it.isDefault }.map { it.id })
        assertEquals(listOf(CardManageEvent.SetDefault, null), events)
    }

    @Test
    fun setDefaultErrorsMapToDialogs() {
        val cards = DefaultLambdas(store.repository, "T100", WalletInfo("W100"))
        cards.cardList.value = listOf(app.ui.ListItem("C9"))
        cards.setDefault(app.ui.ListItem("C9"))
        idleUntil { !cards.isRequesting }
        assertEquals(ErrorDialogType.SetDefaultFail, cards.errorDialog.value)
        assertEquals(listOf(false), cards.cardList.value!!.map { it.isDefault })

        assertEquals(ErrorDialogType.Reselect, ErrorCodeMapper("toomanyrequest"))
        assertEquals(ErrorDialogType.SystemFatalError, ErrorCodeMapper("xyz"))
    }

    @Test
    fun addCardEntryOpensTheCreditCardPageOrSavesTheEntry() {
        val settings = SettingsViewModel(store, "T100", User("U1"))
        CardEntryHandler(settings)(AddCardEntry("Default"))
        assertEquals("http://127.0.0.1:18080/wallet/credit-card", settings.cardUrl.value)

        CardEntryHandler(settings)(AddCardEntry("Line"))
        idleUntil { settings.loading.value == false }
        assertEquals("http://127.0.0.1:18080/wallet/credit-card?entry=Line", settings.cardUrl.value)
    }
}
