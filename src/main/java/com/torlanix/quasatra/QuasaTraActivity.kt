/*
 * The dynamic-content screen: it takes the app's engine (QuasaTraApp) for the shop's own domain, or boots one for
 * the domain of the URL that its args give, and once the engine has made its app shell machine it draws DCScaffold inside
 * the dynamic-content composition locals, with the route that the URL's path matches as the body's
 * first page. Links that no dynamic route matches go to the app's router as web pages.
 */
package com.torlanix.quasatra

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import app.router.routes.RouterFactory
import com.quasatra.app.androiduicore.presentation.context.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalDCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.ProvidesDCCommonCompositionLocals
import com.quasatra.app.androiduicore.presentation.infra.scaffold.DCScaffold
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.androiduicore.presentation.navigation.routeTakes
import com.quasatra.app.androiduicore.ui.element.ElementUIProvider
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.model.aggregate.RouteData
import com.quasatra.app.morpheus.navigation.NavigationState
import com.torlanix.TorlaNixApplication
import com.torlanix.base.router.args.WebActivityArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class QuasaTraActivity : AppCompatActivity() {
    private val viewModel: DCAppViewModel by viewModels()
    private val scaffoldMachine = mutableStateOf<ScaffoldMachine?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = Uri.parse(intent.getStringExtra("url").orEmpty())
        // The shop's own pages run on the app's engine, which holds the platform actions; another domain gets its own.
        val quasaTraApp = (application as? TorlaNixApplication)?.quasaTraApp?.takeIf { it.appGlobal.domain == url.host }
            ?: QuasaTraApp(url.host.orEmpty(), "en", ServerType(getString(app.R.string.api_base_url))).apply { initialize() }

        lifecycleScope.launch {
            quasaTraApp.initState.first { it }
            // Keyed by navigation routes ("/sale/{id}"); the URL's own path is the first destination, so its page gets the real path.
            val routes = quasaTraApp.routingMap.value.mapKeys { (path, _) -> path.replace(Regex(":(\\w+)"), "{$1}") }
            val path = url.path.orEmpty().ifEmpty { "/" }
            val matched = matchRoute(routes, path)?.let { path to routes.getValue(it) }
            val start = matched?.first ?: routes.keys.firstOrNull() ?: return@launch
            viewModel.dcRoutes.value = NavigationState(routes + listOfNotNull(matched), start)
            while (quasaTraApp.appGlobal.scaffoldMachine == null) delay(50)
            scaffoldMachine.value = quasaTraApp.appGlobal.scaffoldMachine
        }

        setContent {
            val navController = rememberNavController()
            val navigator = remember(navController) { Navigator(navController) { link -> openWebPage(link) } }
            CompositionLocalProvider(
                LocalAppGlobal provides quasaTraApp.appGlobal,
                LocalDCAppViewModel provides viewModel,
            ) {
                ProvidesDCCommonCompositionLocals(ElementUIProvider(), ScaffoldUIProvider(), null) {
                    DCScaffold(scaffoldMachine.value, navigator = navigator)
                }
            }
        }
    }

    private fun openWebPage(link: String) {
        RouterFactory.webViewContentRoute(
            args = WebActivityArgs(targetName = link, targetArguments = Bundle(), extraUrl = link)
        ).navigate(this, null)
    }

    companion object {
        /** The routing map's key whose route takes the path: "{name}" takes any one segment. */
        fun matchRoute(routes: Map<String, RouteData>, path: String): String? = routes.keys.firstOrNull { routeTakes(it, path) }
    }
}
