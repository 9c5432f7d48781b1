/*
 * What the host screen hands to the whole dynamic-content UI: the engine's AppGlobal (its id,
 * event bus and data store) and the view model that holds the routes the body navigates between.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.navigation.NavigationState

class DCAppViewModel : ViewModel() {
    val dcRoutes = MutableLiveData<NavigationState?>()
}

val LocalAppGlobal = compositionLocalOf<AppGlobal> { error("LocalAppGlobal is not provided") }

val LocalDCAppViewModel = compositionLocalOf<DCAppViewModel> { error("LocalDCAppViewModel is not provided") }
