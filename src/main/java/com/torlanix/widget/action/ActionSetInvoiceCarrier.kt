/*
 * The invoice carrier widget's set-up tap: opens the member card manager, where the carrier is set.
 */
package com.torlanix.widget.action

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import app.router.routes.RouterFactory
import com.torlanix.base.router.args.MemberCardManagerActivityArgs

class ActionSetInvoiceCarrier : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        RouterFactory.memberCardManagerRoute(MemberCardManagerActivityArgs(hasCarrierCode = false)).navigate(context, null)
    }
}
