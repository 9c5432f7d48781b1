package na

import com.torlanix.R

/** String ids of the member zone's analytics events. */
object Strings {
    val ga_category_ui_action = R.string.ga_category_ui_action
    val ga_action_member = R.string.ga_action_member
    val ga_label_logout = R.string.ga_label_logout
}
