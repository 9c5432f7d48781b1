/*
 * Preference file names that are all cleared when the encrypted-prefs master key is reset.
 */
package app.storage

enum class SharedPrefName(val rawValue: String) {
    LoginPhone("com.torlanix.module.login.sharepreference"),
    CookieStore("com.torlanix.cookie"),
    BrivaNor("com.login.member.data")
}
