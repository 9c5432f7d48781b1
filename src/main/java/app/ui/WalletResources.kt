/*
 * The wallet pages' resource ids under the holder names that their code uses, each the R value of
 * the same name.
 */
package app.ui

object ResourceId {
    /**
     * Every entry here is an `Int` view id. Renaming the view in XML removes the matching `R`
     * field, so this line stops compiling until it is renamed too.
     */
    @JvmField val add_credit_card_toolbar = R.id.add_credit_card_toolbar
    @JvmField val biometrics_entry = R.id.biometrics_entry
    @JvmField val biometrics_entry_switch = R.id.biometrics_entry_switch
    @JvmField val confirm_desc = R.id.confirm_desc
    @JvmField val confirm_title = R.id.confirm_title
    @JvmField val description = R.id.description
    @JvmField val dialog_negative_btn = R.id.dialog_negative_btn
    @JvmField val dialog_positive_btn = R.id.dialog_positive_btn
    @JvmField val forget_passcode_entry = R.id.forget_passcode_entry
    @JvmField val modify_passcode_entry = R.id.modify_passcode_entry
    @JvmField val pass_code_page = R.id.pass_code_page
    @JvmField val pass_code_progressbar = R.id.pass_code_progressbar
    @JvmField val pass_code_toolbar = R.id.pass_code_toolbar
    @JvmField val passcode_compose = R.id.passcode_compose
    @JvmField val passcode_progressbar_layer = R.id.passcode_progressbar_layer
    @JvmField val restricted_description = R.id.restricted_description
    @JvmField val restricted_title = R.id.restricted_title
    @JvmField val restricted_toolbar = R.id.restricted_toolbar
    @JvmField val settings_toolbar = R.id.settings_toolbar
    /**
     * The stored-value ids (compose host, progress bar and toolbar) belong to the top-up page's
     * layout, `ResourceLayout.fragment_stored_value`.
     */
    @JvmField val stored_value_compose = R.id.stored_value_compose
    @JvmField val stored_value_progressbar = R.id.stored_value_progressbar
    @JvmField val stored_value_toolbar = R.id.stored_value_toolbar
    @JvmField val title = R.id.title
    @JvmField val title_text = R.id.title_text
    @JvmField val webview = R.id.webview
}

/**
 * Layout ids for inflating the wallet's dialogs and fragments, exposed as static fields the same
 * way as `ResourceId`.
 */
object ResourceLayout {
    @JvmField val dialog_confirm = R.layout.dialog_confirm
    @JvmField val dialog_error = R.layout.dialog_error
    @JvmField val dialog_up_down = R.layout.dialog_up_down
    @JvmField val fragment_pass_code = R.layout.fragment_pass_code
    @JvmField val fragment_restricted = R.layout.fragment_restricted
    @JvmField val fragment_settings = R.layout.fragment_settings
    @JvmField val fragment_stored_value = R.layout.fragment_stored_value
    @JvmField val fragment_web = R.layout.fragment_web
}

/**
 * String resource ids. Callers still resolve the text through a `Context`, so the shown string
 * follows the device's locale.
 */
object ResourceString {
    @JvmField val dialog_leave_payment = R.string.dialog_leave_payment
    @JvmField val dialog_activate_biometrics_title = R.string.dialog_activate_biometrics_title
    @JvmField val dialog_desc_no_stored_card = R.string.dialog_desc_no_stored_card
    @JvmField val dialog_no = R.string.dialog_no
    @JvmField val dialog_return = R.string.dialog_return
    @JvmField val dialog_yes = R.string.dialog_yes
    @JvmField val restricted_page_description = R.string.restricted_page_description
    @JvmField val restricted_page_title = R.string.restricted_page_title
    @JvmField val restricted_toolbar_title = R.string.restricted_toolbar_title
    @JvmField val setting_your_passcode_title = R.string.setting_your_passcode_title
    @JvmField val settings_title = R.string.settings_title
    @JvmField val stored_value_action = R.string.stored_value_action
    @JvmField val stored_value_restart = R.string.stored_value_restart
}

/**
 * Color resource ids, not color values; they must be resolved through resources before use, unlike
 * the raw ints that `PasscodeScreen.Content` takes.
 */
object ResourceColor {
    @JvmField val black_100 = R.color.black_100
    @JvmField val black_800 = R.color.black_800
    @JvmField val black_900 = R.color.black_900
}

/**
 * Drawable ids for the toolbar's back and close icons.
 */
object ResourceDrawable {
    @JvmField val icon_common_back = R.drawable.icon_common_back
    @JvmField val icon_common_close = R.drawable.icon_common_close
}

/**
 * The theme style id passed to dialog fragments.
 */
object ResourceStyle {
    @JvmField val CustomDialogFragment = R.style.CustomDialogFragment
}
