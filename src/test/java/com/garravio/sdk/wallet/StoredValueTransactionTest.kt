/*
 * Loads stored-value transactions by id through StoredValueTransactionLambda into a
 * StoredValueViewModel. It checks whether each stub-server transaction ends in detailState or in
 * errorState.
 */
package com.garravio.sdk.wallet

import org.robolectric.RuntimeEnvironment
import app.ui.TransactionType
import app.util.ContextHelper
import com.garravio.sdk.wallet.CardManagementTest.Companion.idleUntil
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StubServer
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class StoredValueTransactionTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The wallet config must be set before any load, so it is applied right after construction.
     */
    private val viewModel = StoredValueViewModel(WalletStoreFactory.create(context), "T100", User("U1"), ContextHelper(context))
        .apply { walletConfig = WalletConfig("W100") }

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        // Fixing the default time zone keeps the formatted transaction time equal to the expected
        // string on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"))
    }

    /**
     * Runs one load with a loading indicator and no refresh, then waits for isLoading to turn
     * false.
     */
    private fun load(id: String, type: TransactionType = TransactionType.WalletTransactionId) = runBlocking {
        StoredValueTransactionLambda(viewModel, type, id, showLoading = true, refreshRequested = false).run()
        idleUntil { viewModel.isLoading.value == false }
    }

    @Test
    fun aTransactionLoadedByIdShowsItsDetail() {
        load("TX-OK")
        assertEquals(
            TransactionDetailState.Success("NT$1,200", "NT$1,500", PayType.StoredValue, "top-up", "2026/12/18 10:30:00"),
            viewModel.detailState.value
        )
        assertNull(viewModel.errorState.value)
    }

    @Test
    fun statusesAndErrorsMapToTheirStates() {
        load("TX-FAIL")
        assertEquals(TransactionDetailState.Failed, viewModel.detailState.value)

        // A pending transaction does not produce a detail state. It produces an error with the
        // pending message and the SystemFatalError code.
        load("TX-PENDING")
        assertEquals(TransactionMessage.StoredValue.Pending.message, viewModel.errorState.value!!.message)
        assertEquals(ErrorCode.SystemFatalError, viewModel.errorState.value!!.code)

        // For an unknown id, the server's message is passed through unchanged.
        load("TX-NONE")
        assertEquals("no such transaction", viewModel.errorState.value!!.message)
        assertEquals(ErrorCode.SystemFatalError, viewModel.errorState.value!!.code)
    }
}
