/*
 * Measures how long some work takes by racing a delayed coroutine against its cancellation. start
 * records the start instant and launches the timer in scope, and subclasses receive every report
 * through onThresholdExceeded. Cancelling the job, or the whole scope, ends the measurement.
 */
package monitor

import java.time.Duration
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
     * Base class for threshold monitoring.
     *
     * [start] launches a timer that waits [interval] ms and then calls [onThresholdExceeded]
     * with `true`. If the timer is cancelled first and more than [threshold] ms have passed,
     * [onThresholdExceeded] is called with the elapsed time and `false`.
     *
     * @param scope Coroutine scope for the timer.
     * @param threshold Threshold in milliseconds.
     * @param interval Timer delay in milliseconds.
     */
    abstract class ThresholdMonitor(
        val scope: CoroutineScope,
        val threshold: Int,
        val interval: Int
    ) {
        private var job: Job? = null

        open fun start() {
            job?.cancel()
            val startTime = Instant.now()
            val newJob = scope.launch {
                delay(interval.toLong())
                // 走到這裡代表已超過一個 interval 仍未被取消，立即回報
                onThresholdExceeded(interval, threshold, interval, true)
            }
            // This handler also runs when the timer finishes normally, but then cause is null, so
            // a run that has already reported true never reports a second time.
            newJob.invokeOnCompletion { cause ->
                if (cause is CancellationException) {
                    // 真取消時才量意義的耗時
                    val endTime = Instant.now()
                    val duration = Duration.between(startTime, endTime).toMillis().toInt()
                    // The comparison is strict: with a threshold of 3000, cancelling after 3500 ms
                    // reports 3500 and false, while exactly 3000 ms reports nothing.
                    if (duration > threshold) {
                        onThresholdExceeded(duration, threshold, interval, false)
                    }
                }
            }
            job = newJob
        }

        abstract fun onThresholdExceeded(elapsed: Int, threshold: Int, interval: Int, exceededThreshold: Boolean)
    }
