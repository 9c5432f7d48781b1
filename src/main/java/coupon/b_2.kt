/*
 * One target-holding object acts as an analytics event logger, a tab-title strategy and an
 * activity-result callback. Each method casts target to the class it needs, so only the method
 * that matches the real target works. Tab titles are read from the adapter's context.
 */
package coupon

import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import app.ui.PickerHost
import app.ui.PickerResult
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import inviterecord.RecordAdapter
import resources.StringResources

class b_2(
    val target: Any
) : AnalyticsEventLogger, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<Any?> {

	override fun logEvent(message: String?, properties: Bundle?) {
        AnalyticsDeferredProxy.b(target as AnalyticsDeferredProxy, message, properties)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = target as RecordAdapter
        val context: Context = adapter.context
        val string: String
        // Only position 0 gets the processing title. Every other position gets the completed
        // title, so position 1 and any extra tab all read as completed.
        if (position == 0) {
            string = context.getString(StringResources.invite_code_record_processing_list_title)
        } else {
            string = context.getString(StringResources.invite_code_record_complete_list_title)
        }
        tab.setText(string)
    }

    override fun onActivityResult(result: Any?) {
        val host = target as PickerHost
        val pickerResult = result as PickerResult?
        host.onResult?.invoke(pickerResult!!)
    }
}
