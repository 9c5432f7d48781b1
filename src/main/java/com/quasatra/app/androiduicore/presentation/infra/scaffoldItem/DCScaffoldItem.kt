/*
 * Renders one scaffold element, such as a dialog, toast, modal, bottom sheet or bar, whose state
 * comes from a ScaffoldItemMachine. DCScaffoldItem reads the machine's UI state and waits until
 * processing is over. It then builds a lambda that draws the page or component machine the item
 * refers to, wrapped in an anchor container. scaffoldContent turns the type string and visibility
 * into a DCScaffoldUIInfo, which is handed to the scaffold host from LocalScaffoldUIContent inside
 * a Box that carries the caller's modifier. SimpleScaffoldItem follows the same path with empty
 * content that is always visible.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalScaffoldUIContent
import com.quasatra.app.androiduicore.presentation.hoc.event.LocalEventContext
import com.quasatra.app.androiduicore.presentation.hoc.href.DCAnchorContainer
import com.quasatra.app.androiduicore.presentation.infra.component.DCComponent
import com.quasatra.app.androiduicore.presentation.infra.component.produceComponentUIState
import com.quasatra.app.androiduicore.presentation.infra.page.DCPage
import com.quasatra.app.androiduicore.presentation.infra.page.producePageUIState
import com.quasatra.app.androiduicore.ui.scaffold.DCAppBarInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCBottomBarInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCBottomSheetInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCDialogInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCFixNavBarInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCModalInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCScaffoldUIInfo
import com.quasatra.app.androiduicore.ui.scaffold.DCToastInfo
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldTypeBook
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState

@Composable
fun DCScaffoldItem(
    machine: ScaffoldItemMachine?,
    type: String,
    modifier: Modifier
) {
    // A null machine composes nothing, so no info ever reaches the scaffold host.
    machine ?: return
    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCScaffoldItem type = $type" }

    val scaffoldItemUIState = produceScaffoldItemUIState(machine)
    // While the machine is processing, this returns before scaffoldContent runs, so nothing is
    // drawn until the state settles.
    if(scaffoldItemUIState.isProcessing) {
        DCLogger.log(LogLevel.Verbose) { "[UICORE] DCScaffoldItem isProcessing $type" }
        return
    }

    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCScaffoldItem id = ${scaffoldItemUIState.id}, " +
            "contentType ${scaffoldItemUIState.contentType}, contentId ${scaffoldItemUIState.contentId}" }

    // This call only builds the lambda; the page or component UI state is collected later, when
    // the scaffold host invokes it.
    val render = generateDCContent(
        scaffoldItemUIState.contentType,
        scaffoldItemUIState.contentRef
    )

    val dcContentWrapped: @Composable () -> Unit = {
        DCAnchorContainer {
            render()
        }
    }

    // This is recomputed only when scaffoldItemState changes. Visible maps to true and every other
    // state maps to false.
    val isScaffoldVisible = remember(scaffoldItemUIState.scaffoldItemState) {
        scaffoldItemUIState.scaffoldItemState is ScaffoldItemState.Visible
    }

    val info = scaffoldContent(type, isScaffoldVisible, dcContentWrapped)

    // Info is null for Drawer and for unrecognised types, and then no Box is emitted.
    if(info != null) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            LocalScaffoldUIContent.current?.scaffold(info)?.invoke()
        }
    }
}

@Composable
fun SimpleScaffoldItem(type: String, modifier: Modifier) {
    // Visibility is fixed at true and the content is empty; the bar types return fixed info
    // objects that take no content at all.
    val info = scaffoldContent(type, true) {}
    if(info != null) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            LocalScaffoldUIContent.current?.scaffold(info)?.invoke()
        }
    }
}


//region PRIVATE
internal fun generateDCContent(
    contentType: String?,
    contentRef: DCMachine<*>?
): @Composable () -> Unit {
    return {
        // A content type other than "page" or "component", or a machine of the wrong class, gives
        // a lambda that draws nothing.
        if (contentType == "page") {
            if (contentRef is PageMachine) {
                // The page state is unwrapped with .value, while the component state is passed to
                // DCComponent as returned.
                DCPage(producePageUIState(contentRef).value)
            }
        } else if (contentType == "component") {
            if (contentRef is ComponentMachine) {
                DCComponent(produceComponentUIState(contentRef))
            }
        }
    }
}

@Composable
private fun scaffoldContent(
    type: String,
    isVisible:Boolean,
    content: @Composable () -> Unit
): DCScaffoldUIInfo? {
    DCLogger.log(LogLevel.Verbose) { "[UICORE] scaffoldContent type = $type" }

    val coroutineScope= rememberCoroutineScope()
    val appGlobal = LocalAppGlobal.current
    val eventContext = LocalEventContext.current

    // The string is resolved through ScaffoldTypeBook.from. The overlay types (dialog, toast,
    // modal, bottom sheet) carry isVisible and the content lambda.
    val info: DCScaffoldUIInfo? = when(ScaffoldTypeBook.from(type)) {
        // Each close callback here only logs; whether the element shows comes from isVisible
        // alone.
        ScaffoldTypeBook.Dialog -> DCDialogInfo(
            show = isVisible,
            onDismissRequest = {
                DCLogger.log(LogLevel.Verbose) { "[UICORE] scaffoldContent Dialog Close" }
            },
            content = { content() }
        )
        // AppBar, FixNavBar and BottomBar map to single objects, so isVisible and content are
        // ignored for them.
        ScaffoldTypeBook.AppBar -> DCAppBarInfo
        ScaffoldTypeBook.FixNavBar -> DCFixNavBarInfo
        ScaffoldTypeBook.BottomBar -> DCBottomBarInfo
        ScaffoldTypeBook.Toast -> DCToastInfo(
            isVisible,
            onDismissRequest = {
                DCLogger.log(LogLevel.Verbose) { "[UICORE] scaffoldContent Toast Close" }
            },
            content = { content() }
        )
        ScaffoldTypeBook.Modal -> DCModalInfo(
            show = isVisible,
            onDismissRequest = {
                DCLogger.log(LogLevel.Verbose) { "[UICORE] scaffoldContent Modal Close" }
            }
        ) { content() }
        ScaffoldTypeBook.BottomSheet -> DCBottomSheetInfo(
            show = isVisible,
            onDismissRequest = {
                DCLogger.log(LogLevel.Verbose) { "[UICORE] scaffoldContent BottomSheet Close" }
            }
        ) { content() }
        // Drawer, like any unmatched type, yields null, and callers then draw nothing.
        ScaffoldTypeBook.Drawer -> null
        else -> null
    }
    DCLogger.log(LogLevel.Verbose) { "[UICORE] scaffoldContent type = $type and info = $info" }
    return info
}
//endregion
