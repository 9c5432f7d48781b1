/*
 * Draws a page: producePageUIState follows the page machine's states, and DCPage, once the page
 * is ready, puts its areas one under another in a column that scrolls with the anchor container's
 * scroll state, each in its style with the components it names (a page without areas: all its
 * components), publishes the page as ready (PageWrapperContextProvider) and takes the loading
 * skeleton away. Edits of the page's config or components draw it again.
 */
package com.quasatra.app.androiduicore.presentation.infra.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.LocalSkeletonHost
import com.quasatra.app.androiduicore.presentation.context.PageContextProvider
import com.quasatra.app.androiduicore.presentation.context.wrapper.PageWrapperContextProvider
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalScrollStateContext
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentUIState
import com.quasatra.app.androiduicore.presentation.infra.component.DCComponent
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.androiduicore.presentation.infra.component.produceComponentUIState
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.page.PageState
import unnamed.PageUiState

@Composable
fun producePageUIState(pageMachine: PageMachine): State<PageUiState?> =
    produceState<PageUiState?>(null, pageMachine) {
        pageMachine.machineState.collect { state ->
            value = PageUiState(pageMachine.context, isBusy = state != PageState.Ready)
        }
    }

@Composable
fun DCPage(uiState: PageUiState?) {
    val pageContext = uiState?.pageContext ?: return
    if (uiState.isBusy) return
    val skeletonHost = LocalSkeletonHost.current
    LaunchedEffect(pageContext) { skeletonHost?.dismiss() }
    val changes = pageContext.changes.collectAsState()
    PageContextProvider(uiState) {
        PageWrapperContextProvider {
            CompositionLocalProvider(LocalComponentUIState provides ComponentUIState(null, false, pageContext.config?.pageRaw?.id)) {
                Column(Modifier.fillMaxSize().verticalScroll(LocalScrollStateContext.current)) {
                    changes.value
                    val page = pageContext.config?.pageRaw
                    val areas = page?.areasTemplate?.flatten().orEmpty()
                    if (page == null || areas.isEmpty()) {
                        pageContext.componentRefs.values.forEach { machine -> DCComponent(produceComponentUIState(machine)) }
                    }
                    areas.forEach { name ->
                        page?.area?.get(name)?.let { area ->
                            DCStyleContainer(page.style[area.style]) {
                                Column {
                                    area.component.orEmpty().mapNotNull { pageContext.componentRefs["${pageContext.id}.$it"] }
                                        .forEach { machine -> DCComponent(produceComponentUIState(machine)) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
