/*
 * Builds a modal navigation drawer whose settings come from a DCDrawerInfo passed down through a
 * composition local. DCDrawer and renderDCDrawer install that info, and Drawer reads it back,
 * picks the drawer's starting state from its show flag and reports closes through onDrawerClose.
 * When no custom drawer content is given, a fallback panel of buttons navigates through the
 * navigation context and then closes the drawer. The body content is placed as a single item of a
 * lazy column.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.DrawerValue
import androidx.compose.material.ModalDrawer
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.LocalDCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.morpheus.navigation.NavigationState
import kotlinx.coroutines.launch

/**
 * Defaults to a fresh DCDrawerInfo, so Drawer composed without a provider still gets an instance.
 * A null value provided explicitly would fail the non-null cast in Drawer.
 */
val LocalDrawerInfoContext: ProvidableCompositionLocal<DCDrawerInfo?> = compositionLocalOf {
    DCDrawerInfo()
}

@Composable
private fun DCDrawer(
    info: DCDrawerInfo
) {
    // Drawer takes its info only from this local, so it must be composed inside the provider to
    // see the given info rather than the default.
    CompositionLocalProvider(
        LocalDrawerInfoContext provides info
    ) {
        Drawer()
    }
}

@Composable
fun DCDrawerPreview() {
    DCDrawer(
        DCDrawerInfo()
    )
}

@Composable
fun Drawer() {
    val infoContext = LocalDrawerInfoContext.current as DCDrawerInfo
    // Keyed on the info object, so supplying a new DCDrawerInfo resets the flag to its show value,
    // while recompositions with the same object keep the current flag.
    val showDrawer = remember(infoContext) { mutableStateOf(infoContext.show) }
    // The flag chooses whether the remembered drawer state starts Open or Closed.
    val drawerState =
        if (showDrawer.value) rememberDrawerState(DrawerValue.Open) else rememberDrawerState(DrawerValue.Closed)
    val coroutineScope = rememberCoroutineScope()

    // Runs after every applied composition, so onDrawerClose is called on each recomposition while
    // the drawer is closed, including the first one when show is false, and not only when the
    // drawer changes from open to closed.
    SideEffect {
        if (drawerState.isClosed) infoContext.onDrawerClose()
    }

    val navState: NavigationState? by LocalDCAppViewModel.current.dcRoutes.observeAsState()
    val localNavigationContext = LocalNavigationContext.current
    val config = LocalConfiguration.current
    val screenWidth = remember {
        mutableStateOf(0.0f)
    }
    // Swipe gestures are enabled only while the drawer is open, so a closed drawer cannot be
    // swiped open by the user.
    ModalDrawer(
        drawerContent =
        {
            if (infoContext.drawerContent != null) {
                // Custom content is stacked from the top and takes only the height it needs.
                Column(
                    modifier =
                    Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.Top
                ) {
                    infoContext.drawerContent?.invoke()
                }
            } else Surface(
                modifier = Modifier.weight(1f), color = Color(0xffffd7d7.toInt())
            ) {
                // Fallback panel used when drawerContent is null, with its buttons centred in the
                // whole drawer area.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each button launches a coroutine because drawerState.close() suspends.
                    // Navigation is requested first, and the drawer then animates closed.
                    Button(
                        onClick = {
                            coroutineScope.launch {
                                localNavigationContext.navigate(NavigationInfo(route = "app.body"))
                                drawerState.close()
                            }
                        },
                        content = { Text("APP TOP") })
                    Button(onClick = {
                        coroutineScope.launch {
                            localNavigationContext.navigate(
                                NavigationInfo(route = "DCPageA")
                            )
                            drawerState.close()
                        }
                    }, content = { Text("DCPAGE A") })
                    Button(onClick = {
                        coroutineScope.launch {
                            localNavigationContext.navigate(
                                NavigationInfo(route = "PageA")
                            )
                            drawerState.close()
                        }
                    }, content = { Text("PAGE A") })
                    Spacer(modifier = Modifier.padding(top = 40.dp))
                    Button(onClick = {
                        coroutineScope.launch {
                            // The caller's action runs before the close, so an exception thrown
                            // here ends the coroutine and the drawer stays open.
                            infoContext.onPositiveBtnClick()
                            drawerState.close()
                        }
                    }, content = { Text("Closed Action") })
                }
            }
        },
        content = {
            LazyColumn(modifier = Modifier.fillMaxWidth().fillMaxHeight()
                .pointerInput(Unit) {
                    // Long presses on the body are consumed without action
                    detectTapGestures(
                        onLongPress = { },
                    )
                }
            ) {
                // The whole body sits in one lazy item, so it scrolls vertically as a single
                // block.
                item {
                    infoContext.bodyContent?.invoke()
                }
            }
        },
        drawerState = drawerState,
        gesturesEnabled = drawerState.isOpen
    )
}

/**
 * Returns the drawer as a composable lambda, letting callers outside this file render the private
 * DCDrawer with their own info.
 */
fun renderDCDrawer(info: DCDrawerInfo) = @Composable {
    DCDrawer(info)
}
