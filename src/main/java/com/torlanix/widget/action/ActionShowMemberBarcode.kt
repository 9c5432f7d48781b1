/*
 * The member barcode widget's tap on a shown code: opens the member zone, whose card shows the
 * member's code.
 */
package com.torlanix.widget.action

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.torlanix.nineyirouter.Router

class ActionShowMemberBarcode : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        Router.build(ActionGotoBrivaNor.MEMBER_ZONE_ROUTE).navigate(context, null)
    }
}
