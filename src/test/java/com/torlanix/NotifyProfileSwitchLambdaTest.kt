/*
 * Tests NotifyProfileSwitchLambda against StubServer. The lambda is invoked with a profile list,
 * and the returned Observable is read with blockingFirst to get the server's answer.
 */
package com.torlanix

import com.torlanix.data.model.notify.AppPushProfile
import com.torlanix.data.model.notify.NotifyProfileData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class NotifyProfileSwitchLambdaTest {
    private fun profiles(vararg types: String) =
        NotifyProfileReturnCode("API0001", NotifyProfileData(types.map { AppPushProfile(it, false) }))

    private fun send(flag: Int, profiles: NotifyProfileReturnCode) =
        (NotifyProfileSwitchLambda(flag).invoke(profiles) as Observable<*>).blockingFirst() as NotifyProfileReturnCode

    @Test
    fun aZeroFlagTurnsEveryProfileOnAtTheBackendAndAPositiveOneSendsThemAsTheyAre() {
        StubServer.ensureStarted()
        // Sets the server's starting state: three profiles, all off.
        send(1, profiles("Promotion", "Order", "Coupon"))
        val turnedOn = profiles("Promotion", "Coupon")
        val answer = send(0, turnedOn)
        // A zero flag switches the passed profile objects on in place, as the check on turnedOn
        // itself shows.
        assertEquals(listOf(true, true), turnedOn.Data.APPPushProfileList.map { it.switchValue })
        // Order was not in the second request, so it keeps the false from the first.
        assertEquals(mapOf("Promotion" to true, "Order" to false, "Coupon" to true),
            answer.Data.APPPushProfileList.associate { it.typeDef to it.switchValue })
        try {
            // An unknown profile type must fail with HTTP 400; fail() runs only if no error is
            // thrown.
            send(0, profiles("Unknown"))
            fail("no error")
        } catch (e: HttpException) {
            assertEquals(400, e.code())
        }
    }
}
