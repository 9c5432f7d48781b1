/*
 * A barcode widget's tap that opens the member zone (its route asks for login first).
 */
package com.torlanix.widget.action

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.torlanix.nineyirouter.Router

class ActionGotoBrivaNor : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        Router.build(MEMBER_ZONE_ROUTE).navigate(context, null)
    }

    companion object {
        const val MEMBER_ZONE_ROUTE = "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"
    }
}
