/*
 * The login strings that the login steps read from this holder.
 */
package session

import com.torlanix.R

object StringIds {
    @JvmField
    val login_thirdparty_next_tip = R.string.login_thirdparty_next_tip
}
