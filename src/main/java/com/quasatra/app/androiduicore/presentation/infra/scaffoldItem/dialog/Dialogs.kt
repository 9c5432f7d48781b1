/*
 * Draws the scaffold's dialogs: those of the whole app shell ("<appId>.scaffold") and those of the
 * body on top of the back stack ("<appId>.body.<entry id>").
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.currentBackStackEntryAsState
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.DCScaffoldItem
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine

@Composable
fun Dialogs(navigator: Navigator, dialogs: Map<String, List<ScaffoldItemMachine>>?, modifier: Modifier) {
    val appId = LocalAppGlobal.current.id
    val entry = navigator.navController?.currentBackStackEntryAsState()?.value
    val keys = listOfNotNull("$appId.scaffold", entry?.let { "$appId.body.${it.id}" })
    keys.flatMap { dialogs?.get(it).orEmpty() }.forEach { machine ->
        DCScaffoldItem(machine, "dialog", modifier)
    }
}
