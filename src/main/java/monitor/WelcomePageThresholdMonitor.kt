/*
 * Takes its threshold, interval and on/off switch from AppConfig settings when constructed. Each
 * report is logged under a fixed page name as ThresholdLogData, with a log context built fresh
 * from context at the time of the report.
 */
package monitor

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.torlanix.base.agatha.AppProxyLogger
import com.torlanix.base.config.AppConfig
import logcontext.LogContextFactory
import logdata.ThresholdLogData

/**
 * Threshold monitor for WelcomePageActivity.
 *
 * Runs only when monitoring is enabled in the app settings and reports
 * through [AppProxyLogger].
 */
class WelcomePageThresholdMonitor(
    private val context: Context,
    scope: LifecycleCoroutineScope
) : ThresholdMonitor(
    scope = scope,
    threshold = AppConfig.getSettings().monitorThreshold,
    interval = AppConfig.getSettings().monitorInterval
) {

    private val pageName = "WelcomePageActivity"

    /**
     * Read once at construction, so a later settings change does not affect an existing monitor;
     * when false, start launches no job and nothing is ever reported.
     */
    private val enabled = AppConfig.getSettings().monitorEnabled

    override fun start() {
        if (enabled) {
            super.start()
        }
    }

    /**
     * The last flag is true for a report from the timer and false for one measured at
     * cancellation.
     */
    override fun onThresholdExceeded(elapsed: Int, threshold: Int, interval: Int, exceededIntervalCount: Boolean) {
        AppProxyLogger.getInstance(context).log(
            pageName,
            ThresholdLogData(elapsed, threshold, interval, exceededIntervalCount),
            LogContextFactory.create(context)
        )
    }
}
