package res

import com.torlanix.R

/** Resource ids that the settings screens use. */
object RouteResourceIds {
    val fa_view_type_switch_notification_language = R.string.fa_view_type_switch_notification_language
}
