/*
 * Tests the order in which WalletViewModel.handleResult publishes state and runs its callbacks. A
 * success puts the item's message into errorMessage before onSuccess runs, and an error puts the
 * event into result before onError runs. onFinished runs last in both cases, and calls records the
 * order.
 */
package com.garravio.sdk.wallet

import app.ui.Event
import app.ui.WalletItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletViewModelTest {
    private data class Item(override val message: String?) : WalletItem

    private val viewModel = WalletViewModel()
    private val calls = mutableListOf<String>()

    /**
     * runBlocking runs handleResult to completion on the test thread, so the assertions see every
     * callback that was made.
     */
    private fun handle(result: WalletResult<Item>) = runBlocking {
        viewModel.handleResult(result, onError = { calls += "error" }, onFinished = { calls += "finished" }) { calls += "success:" + it.message }
    }

    @Test
    fun successPublishesItsMessageBeforeOnSuccess() {
        handle(WalletResult.Success(Item("saved")))
        assertEquals("saved", viewModel.errorMessage.value)
        assertEquals(listOf("success:saved", "finished"), calls)
    }

    @Test
    fun errorPublishesTheEventThenCallsOnError() {
        handle(WalletResult.Error(Event(ErrorInfo("NotFound", "none"))))
        // peekContent reads the event's payload without taking it.
        assertEquals(ErrorInfo("NotFound", "none"), viewModel.result.value!!.peekContent())
        assertEquals(listOf("error", "finished"), calls)
    }
}
