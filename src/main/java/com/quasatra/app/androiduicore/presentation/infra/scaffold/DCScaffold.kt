/*
 * Builds the app's screen shell in Compose from a ScaffoldMachine. DCScaffold renders nothing
 * until the machine reports ScaffoldState.Ready and the view model's routes contain a start
 * screen; it then wraps the layout in a NavigationProvider. ScaffoldContent places the app bar,
 * body and bottom bar in a ConstraintLayout and emits the nav bar, bottom sheet, dialogs and toast
 * with rising zIndex values. DCBody builds a NavHost with one destination per route. Each
 * destination shows the body item the machine holds for its back stack entry, and a coroutine asks
 * the navigation context to push a view for entries that have none yet.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalDCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.context.LocalScaffoldUIContent
import com.quasatra.app.androiduicore.presentation.context.NavigationProvider
import com.quasatra.app.androiduicore.presentation.hoc.href.DCAnchorContainer
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.DCScaffoldItem
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.DCViewItem
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.SimpleScaffoldItem
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.dialog.Dialogs
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.androiduicore.ui.scaffold.BodyConstraint
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldState
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ScaffoldConfig

@Composable
fun DCScaffold(
    machine: ScaffoldMachine?,
    modifier: Modifier = Modifier,
    navigator: Navigator
) {
    DCLogger.log(LogLevel.Verbose) { "DCScaffold starting..." }

    if (machine == null) {
        DCLogger.log(LogLevel.Verbose) { "DCScaffold detected null machine." }
        return
    }

    DCLogger.log(LogLevel.Verbose) { "produceScaffoldState" }

    // If the machine exposes no state flow, machineState is null, the comparison below is false,
    // and the scaffold stays hidden.
    val machineState = machine.machineState?.collectAsStateWithLifecycle<ScaffoldState?>(null)

    // Recomputed whenever the collected state or the machine context changes. The derivedStateOf
    // is read once, right away, so it only yields a plain boolean here.
    val state = remember(
        machineState?.value,
        machine.context
    ) {
        derivedStateOf {
            machineState?.value == ScaffoldState.Ready
        }.run {
            ScaffoldConfig(isNotReady = !value)
        }
    }

    if (state.isNotReady) {
        return
    }

    val bodyConstraint = LocalScaffoldUIContent.current?.bodyConstraint ?: BodyConstraint()
    // app data
    val appGlobal = LocalAppGlobal.current
    
    // dc routes
    val vm  = LocalDCAppViewModel.current
    val dcRoutes by vm.dcRoutes.observeAsState()

    // observeAsState starts as null, so this returns until the LiveData emits routes whose
    // screenMap has an entry for startDestination; a later emission recomposes and passes.
    dcRoutes?.let { it.screenMap[it.startDestination] } ?: run {
        DCLogger.log(LogLevel.Verbose) { "Scaffold Missing StartRoute" }
        return
    }

    // navproviding
    dcRoutes?.screenMap?.keys?.let {
        // The screenMap keys become the navigation tags.
        NavigationProvider(
            appId = appGlobal.id,
            paths = it,
            eventEmitter = appGlobal.eventEmitter,
            navigator = navigator,
            content = {
                ScaffoldContent(modifier, machine, navigator, bodyConstraint)
            }
        )
    }
}

@Composable
private fun ScaffoldContent(
    modifier: Modifier,
    machine: ScaffoldMachine,
    navigator: Navigator,
    bodyConstraint: BodyConstraint
) {
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        val (appBar, body, bottomBar) = createRefs()

        SimpleScaffoldItem("appbar", Modifier.constrainAs(appBar) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        })

        DCBody(machine, navigator, Modifier
            .constrainAs(body) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)

                // When topPadding is set, the body hangs from the parent top with that margin and
                // ignores the app bar; otherwise it starts right under the app bar. The bottom
                // edge follows the same rule with bottomPadding and the bottom bar.
                bodyConstraint.topPadding?.let {
                    top.linkTo(parent.top, margin = it)
                } ?: run {
                    top.linkTo(appBar.bottom)
                }

                bodyConstraint.bottomPadding?.let {
                    bottom.linkTo(parent.bottom, margin = it)
                } ?: run {
                    bottom.linkTo(bottomBar.top)
                }

                height = Dimension.fillToConstraints
                width = Dimension.fillToConstraints
            })

        SimpleScaffoldItem("bottombar", modifier = Modifier.constrainAs(bottomBar) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)

            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        })
    }

    // Among siblings in the same parent, a higher zIndex draws above a lower one: nav bar 1,
    // bottom sheet 3, dialogs 4, toast 6.
    SimpleScaffoldItem("fixnavbar", Modifier.zIndex(1f))

    DCScaffoldItem(machine.context.bottomSheetRef, "bottomsheet", Modifier.zIndex(3f))

    // Starts from the current dialogRef and then follows every list the flow emits.
    val dialogs = machine.context.dialogRefsFlow.collectAsStateWithLifecycle(initialValue = machine.context.dialogRef)

    Dialogs(navigator, dialogs.value, modifier = Modifier.zIndex(4f))

    DCScaffoldItem(machine.context.toastRef, "toast", Modifier.zIndex(6f))
}

@Composable
internal fun DCBody(scaffoldMachine: ScaffoldMachine, navigator: Navigator, modifier: Modifier) {
    // app data
    val appGlobal = LocalAppGlobal.current

    // dc routes
    val vm  = LocalDCAppViewModel.current
    val dcRoutes by vm.dcRoutes.observeAsState()
    // Nothing is built until the routes have arrived.
    val screenMap = dcRoutes?.screenMap ?: return

    val navigationContext = LocalNavigationContext.current
    val navController = navigationContext.navController

    // Without a navController no NavHost is shown, but the LaunchedEffect below still starts.
    if (navController != null) {
        NavHost(
            navController = navController,
            startDestination = dcRoutes?.startDestination ?: "",
            modifier = modifier,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None }
        ) {
            // nav graphs
            for (screen in screenMap.entries) {
                // The route string of each destination is its screenMap key: a navigation route
                // ("/sale/{id}") or a path that one takes.
                composable(route = screen.key,) { backstackEntry ->
                    val bodyContent = rememberSaveable(
                        stateSaver = getBodyContentSaver(scaffoldMachine),
                        init = { mutableStateOf<ScaffoldItemMachine?>(null) }
                    )
                    // The key is per back stack entry, so two instances of one route get separate
                    // body items; for example, app id "a" and entry "x1" give "a.body.x1". Until
                    // the flow emits, the item restored by the saver is shown.
                    val vs = scaffoldMachine.context.getBodyRefFlow("${appGlobal.id}.body.${backstackEntry.id}")
                        .collectAsStateWithLifecycle(initialValue = bodyContent.value)
                    DCAnchorContainer {
                        DCViewItem(item = vs.value)
                    }

                    // Only added when there is a previous entry, so on the root screen back
                    // presses go straight to the other handlers.
                    if (navController.previousBackStackEntry != null) {
                        BackInterceptor {
                            navigationContext.popView(backstackEntry.id)
                        }
                    }
                }
            }
        }
    }

    // Runs once while DCBody stays in the composition and collects back stack changes off the main
    // thread.
    LaunchedEffect(Unit) {
        // detect route change
        launch(Dispatchers.Default) {
            navigationContext.navController?.currentBackStackEntryFlow?.collect {
                val bodyKey = "${appGlobal.id}.body.${it.id}"
                // A view is pushed only when the entry has no body ref yet, so returning to an
                // existing entry does not push again. An entry whose route is missing from
                // screenMap is skipped, and null tags become an empty list.
                if(!scaffoldMachine.context.bodyRefs.containsKey(bodyKey)){
                    dcRoutes?.screenMap?.let { m ->
                        m[it.destination.route]?.let { route ->
                            DCLogger.log(LogLevel.Verbose) { "Push view for route: ${route.path}" }
                            // The entry's own path: its route with the values of its arguments ("/sale/{id}" gives "/sale/1").
                            val path = Regex("\\{(\\w+)\\}").replace(it.destination.route.orEmpty()) { arg -> it.arguments?.getString(arg.groupValues[1]).orEmpty() }
                            navigationContext.pushView(it.id, path, route.tags ?: listOf())
                        }
                    }

                }
            }
        }
    }
}

/**
 * Only the item's context id is saved. On restore the id is looked up in the machine's current
 * bodyRefs, giving null if that item no longer exists.
 */
private fun getBodyContentSaver (scaffoldMachine: ScaffoldMachine) = mapSaver<ScaffoldItemMachine?>(
    save = { bodyContent: ScaffoldItemMachine? ->
        mapOf(
            "id" to bodyContent?.context?.id
        )
    },
    restore = {
        val id = it["id"]

        scaffoldMachine.context.bodyRefs[id]
    }
)

@Composable
private fun BackInterceptor(interceptAction: () -> Unit) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // False means the handler below is enabled. True means a back press was just intercepted and
    // is waiting to be passed on.
    var interceptBackPress by remember { mutableStateOf(false) }

    // 攔截返回鍵，處理後停用攔截
    BackHandler(!interceptBackPress) {
        interceptAction()
        interceptBackPress = true
    }

    // This key changes only after a recomposition, and that recomposition also disables the
    // BackHandler. So when this code runs, this handler is already off.
    LaunchedEffect(interceptBackPress) {
        if (interceptBackPress) {

            // 使用 withFrameMillis API 將返回行為延遲到下一個圖框
            withFrameMillis {
                // Re-dispatching now skips this disabled handler and reaches the next one, such as
                // navigation's own back handling. Setting the flag back then enables interception
                // for the next press.
                backDispatcher?.onBackPressed()
                // Reset the back intercept state after performing the intercept action.
                interceptBackPress = false
            }
        }
    }
}

@Composable
fun EnterAnimation(content: @Composable () -> Unit) {
    // Starting hidden with the target set to visible makes AnimatedVisibility play the enter
    // transition when first shown. The content slides down from one full height above, expands
    // from the top and fades in from 0.3 alpha.
    val state = remember { MutableTransitionState(false) }

    state.targetState = true

    AnimatedVisibility(
        visibleState = state,
        modifier = Modifier,
        enter = slideInVertically(initialOffsetY = { height -> -height }) + expandVertically(
            expandFrom = Alignment.Top
        ) + fadeIn(
            initialAlpha = 0.3f
        ), exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        content()
    }
}
