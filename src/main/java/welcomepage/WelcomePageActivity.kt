/*
 * The screen that MainActivity opens over itself at the app's start: it loads the shop's welcome-page settings
 * into the config singletons, timed by WelcomePageThresholdMonitor, and closes when the load has ended, which
 * also ends the monitor's measurement (its scope is this screen's lifecycle).
 */
package welcomepage

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torlanix.R
import monitor.WelcomePageThresholdMonitor

class WelcomePageActivity : AppCompatActivity() {
    private val viewModel: WelcomePageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_page)
        WelcomePageThresholdMonitor(this, lifecycleScope).start()
        viewModel.loaded.observe(this) { loaded -> if (loaded) finish() }
        if (savedInstanceState == null) viewModel.load()
    }
}
