/*
 * Runs ThresholdMonitor on real Default-dispatcher threads and records each onThresholdExceeded
 * call, covering three timing cases with sleeps.
 */
package monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ThresholdMonitorTest {
    private class Recorder(scope: CoroutineScope, threshold: Int, interval: Int) : ThresholdMonitor(scope, threshold, interval) {
        val reports = mutableListOf<Pair<Int, Boolean>>()

        override fun onThresholdExceeded(elapsed: Int, threshold: Int, interval: Int, exceededThreshold: Boolean) {
            // The callback runs on a dispatcher thread while the test thread reads the list, hence
            // the lock.
            synchronized(reports) { reports += elapsed to exceededThreshold }
        }
    }

    @Test
    fun reportsWhenTheIntervalPassesOrWhenCancelledAfterTheThreshold() {
        val timerScope = CoroutineScope(Job() + Dispatchers.Default)
        // Interval 50 passes well inside the 300 ms sleep while the 10,000 threshold is far off:
        // one report of 50 with the flag true.
        val timed = Recorder(timerScope, 10_000, 50).apply { start() }
        Thread.sleep(300)
        assertEquals(listOf(50 to true), timed.reports)

        val quickScope = CoroutineScope(Job() + Dispatchers.Default)
        val quick = Recorder(quickScope, 200, 10_000).apply { start() }
        // Cancelled at once, before the 200 threshold, so nothing is reported.
        quickScope.cancel()
        Thread.sleep(50)
        assertTrue("cancelled before the threshold", quick.reports.isEmpty())

        val slowScope = CoroutineScope(Job() + Dispatchers.Default)
        val slow = Recorder(slowScope, 100, 10_000).apply { start() }
        Thread.sleep(200)
        // Cancelled after 200 ms, past the 100 threshold but before the interval: one report, flag
        // false, elapsed at least 200.
        slowScope.cancel()
        Thread.sleep(50)
        assertEquals(false, slow.reports.single().second)
        assertTrue(slow.reports.single().first >= 200)
    }
}
