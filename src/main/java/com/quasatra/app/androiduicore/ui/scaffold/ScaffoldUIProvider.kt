/*
 * Holds optional factories for dialog, app bar, bottom bar and fixed nav bar content, and for each
 * scaffold info object returns the composable lambda that should render it. The init block lets
 * non-null constructor arguments replace the defaults. A dialog with no custom factory falls back
 * to renderDCDialog, and a bar with no factory falls back to an empty composable. Modals, toasts,
 * bottom sheets and drawers always go straight to their render functions.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

/**
 * DC UI Provider. A composable scope which manage internal composable rendering while DC UI is shown.
 */
class ScaffoldUIProvider(
    appBar: (() -> @Composable () -> Unit)? = null,
    bottomBar: (() -> @Composable () -> Unit)? = null,
    fixNavBar: (() -> @Composable () -> Unit)? = null,
    dialog: ((DCDialogInfo) -> @Composable () -> Unit)? = null,
    internal val bodyConstraint: BodyConstraint = BodyConstraint(),
) : ScaffoldUIContent<DCScaffoldUIInfo> {
    /**
     * Default dialog factory. The init block replaces it only when a dialog factory is passed in.
     */
    private var scaffoldDialog: (DCDialogInfo) -> @Composable () -> Unit = { info ->
        renderDCDialog(info)
    }
    private var scaffoldBottomBar: (() -> @Composable () -> Unit)? = null
    private var scaffoldAppBar: (() -> @Composable () -> Unit)? = null
    private var scaffoldFixNavBar: (() -> @Composable () -> Unit)? = null

    /**
     * Only non-null arguments are copied, so passing null keeps the default dialog renderer and
     * leaves a bar unset.
     */
    init {
        if (bottomBar != null) {
            scaffoldBottomBar = bottomBar
        }
        if (appBar != null) {
            scaffoldAppBar = appBar
        }

        if (dialog != null) {
            scaffoldDialog = dialog
        }

        if (fixNavBar != null) {
            scaffoldFixNavBar = fixNavBar
        }
    }

    /**
     * Render DCScaffold UI by [DCScaffoldUIInfo].
     * @param info the info for scaffold rendering.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    override fun scaffold(info: DCScaffoldUIInfo): (@Composable () -> Unit) {
        DCLogger.log(LogLevel.Verbose) {
            "[UICORE] ScaffoldProvider type = ${info.type}"
        }
        // Every branch returns a composable lambda rather than emitting UI, so the caller decides
        // where to invoke it.
        return when (info) {
            is DCDialogInfo -> {
                scaffoldDialog.invoke(info)
            }

            is DCModalInfo -> {
                renderDCModal(info)
            }

            is DCToastInfo -> {
                renderDCToast(info)
            }

            is DCBottomSheetInfo -> {
                renderDCBottomSheet(info)
            }

            is DCDrawerInfo -> {
                renderDCDrawer(info)
            }

            is DCBottomBarInfo -> {
                // With no bottom bar factory, this yields an empty composable, so the caller
                // always gets a non-null lambda.
                scaffoldBottomBar?.invoke() ?: {

                }
            }

            is DCAppBarInfo -> {
                scaffoldAppBar?.invoke() ?: {

                }
            }

            is DCFixNavBarInfo -> {
                scaffoldFixNavBar?.invoke() ?: {

                }
            }

            else -> {
                // Unsupported type: render nothing, only log it.
                {
                    DCLogger.log(LogLevel.Verbose) {
                        "[UICORE] ScaffoldProvider unsupported type = ${info.type}"
                    }
                }
            }
        }
    }
}
