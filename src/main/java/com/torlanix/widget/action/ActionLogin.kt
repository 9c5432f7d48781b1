/*
 * A barcode widget's login tap: opens the main screen with the login page over it.
 */
package com.torlanix.widget.action

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import resources.AppInstances

class ActionLogin : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        AppInstances.loginSession.navigateToMain(context)
    }
}
