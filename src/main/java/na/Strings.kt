package na

import com.torlanix.R

/** String ids of the member zone's analytics events and of the favourite changes' toasts and events. */
object Strings {
    val ga_category_ui_action = R.string.ga_category_ui_action
    val ga_action_member = R.string.ga_action_member
    val ga_label_logout = R.string.ga_label_logout
    val toast_favorite_add_success = R.string.toast_favorite_add_success
    val toast_favorite_cancel = R.string.toast_favorite_cancel
    val ga_data_action_favorite_add_trace = R.string.ga_data_action_favorite_add_trace
    val ga_data_action_favorite_remove_trace = R.string.ga_data_action_favorite_remove_trace
}
