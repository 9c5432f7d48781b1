/*
 * Checks that MemberIdsLaunchCoroutine, launched on GlobalScope against the stub server, passes
 * the member collection ids to an RxJava emitter. The subscriber only receives them once the main
 * looper is idled.
 */
package app.search.repo

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class MemberIdsLaunchCoroutineTest {
    @Test
    fun emitsTheMemberCollectionIdsOnTheMainThread() {
        StubServer.ensureStarted()
        val received = mutableListOf<List<String>>()
        lateinit var emitter: FlowableEmitter<List<String>>
        // The create lambda runs on subscribe, so emitter is assigned before the coroutine below
        // uses it. LATEST keeps only the newest list if delivery lags.
        Flowable.create<List<String>>({ emitter = it }, BackpressureStrategy.LATEST).subscribe { received.add(it) }
        // The same emitter is passed for both emitter parameters.
        GlobalScope.launch { MemberIdsLaunchCoroutine(false, emitter, emitter).execute() }
        // Delivery happens on the main thread, so the test idles the main looper until a list
        // arrives instead of asserting at once.
        idleMainUntil { received.isNotEmpty() }
        assertEquals(listOf("7"), received.single())
    }
}
