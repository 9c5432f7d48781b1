/*
 * Checks the wallet's Moshi adapters: which JSON shapes become typed payloads and which fall back
 * to the No* placeholder objects. Every test reads through one Moshi instance that holds the five
 * adapters plus the factory.
 */
package com.garravio.sdk.wallet

import app.ui.NoBundleDetails
import app.ui.NoErrorData
import app.ui.NoPayTypeData
import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter
import com.garravio.sdk.wallet.data.errorbody.ErrorBodyAdapter
import com.garravio.sdk.wallet.data.jsi.TriggerPayloadAdapter
import com.garravio.sdk.wallet.data.paytype.PayResponseAdapter
import com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter
import com.squareup.moshi.Moshi
import jsonadapters.AdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WalletJsonAdaptersTest {
    private val moshi = Moshi.Builder()
        .add(UserBundlesAdapter()).add(ErrorBodyAdapter()).add(TriggerPayloadAdapter())
        .add(PayResponseAdapter()).add(PayTypeDataAdapter()).add(AdapterFactory()).build()

    /**
     * Fails with a NullPointerException if the adapter returns null.
     */
    private inline fun <reified T> read(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    @Test
    fun bundlesReadTheMembershipCardIgnoringCaseAndWriteItsDetails() {
        // The membership-card type is matched ignoring case, so its details become
        // MembershipCardBundleData.
        val bundle = read<BundleData>("""{"type":"membershipcard","value":"V1","details":{"title":"Gold","isDefault":true}}""")
        assertEquals(MembershipCardBundleData(title = "Gold", isDefault = true), bundle.details)
        // Any other type keeps NoBundleDetails, even when details are present.
        assertEquals(NoBundleDetails, read<BundleData>("""{"type":"Coupon","value":"V2","details":{"title":"x"}}""").details)
        // A non-string type, with no value or details, reads as empty strings and NoBundleDetails.
        assertEquals(BundleData("", "", NoBundleDetails), read<BundleData>("""{"type":3}"""))

        // toJson returns a map, and a mixed-case membership type still writes its details.
        val written = UserBundlesAdapter().toJson(bundle.copy(type = "MemberShipCard"))
        assertEquals("Gold", (written["details"] as Map<*, *>)["title"])
    }

    @Test
    fun errorBodyTypesOnlyThePasscodeErrors() {
        val passcode = read<ErrorBody>("""{"errorCode":"PasscodeRestricted","message":"locked","data":{"attemptsLeft":0}}""")
        // Only passcode error codes get typed data.
        assertEquals(0, (passcode.errorData as PasscodeErrorData).attemptsLeft)
        val other = read<ErrorBody>("""{"errorCode":"NotFound","message":"none","data":{"attemptsLeft":2}}""")
        // For other codes the data is dropped to NoErrorData, even when it has the same fields.
        assertEquals(ErrorBody("NotFound", "none", NoErrorData), other)
    }

    @Test
    fun triggerPayloadTypesTheTokenAndCloseEvents() {
        // UpdateToken data becomes UpdateTokenPayload, while an unknown event type leaves data
        // null.
        assertEquals(UpdateTokenPayload("T2"), read<TriggerPayload>("""{"eventType":"UpdateToken","data":{"token":"T2"}}""").data)
        assertEquals(TriggerPayload("Unknown", null), read<TriggerPayload>("""{"eventType":"Unknown","data":{"token":"T2"}}"""))
    }

    @Test
    fun payResponseAndPaymentMethodPickTheirPayTypeData() {
        val pay = read<PayResponse>("""{"status":"Success","amount":1500.0,"payType":"StoredValue","payTypeData":{"payAmount":1500}}""")
        // The amount 1500.0 is read as the whole number 1500.
        assertEquals(1500, pay.amountInWalletCurrency)
        assertEquals(StoredValuePayTypeData(1500), pay.payTypeData)
        // A missing paymentUrl reads as null.
        assertNull(pay.paymentUrl)

        val card = read<PaymentMethod>("""{"uuid":"U1","payType":"CreditCard","payTypeData":{"lastFour":"4242"},"isDefault":"true","connections":[{"type":"Line","id":"L1"}]}""")
        assertEquals("4242", (card.data as CreditCardTransactionTypeData).lastFour)
        // The string "true" does not count as true.
        assertEquals(false, card.isDefault)
        assertEquals(listOf(Connection("Line", "L1")), card.connections)
        // A pay type without known data reads as NoPayTypeData.
        assertEquals(NoPayTypeData, read<PaymentMethod>("""{"uuid":"U2","payType":"Cash"}""").data)
    }

    @Test
    fun payResponseWithoutAnAmountReadsAsZero() {
        // A missing amount reads as 0 rather than failing.
        assertEquals(0, read<PayResponse>("""{"status":"Pending"}""").amountInWalletCurrency)
    }
}
