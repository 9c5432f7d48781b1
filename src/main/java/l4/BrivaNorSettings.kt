/*
 * Keeps the member zone's values in the "com.torlanix.shareprefs.px" preferences file, one key per
 * value. Getters return 0, false or the empty string when a key is missing. Every setter writes
 * with apply, so the disk write happens in the background while reads in the same process see the
 * new value at once.
 */
package l4

import android.content.Context
import android.content.SharedPreferences

/** The member zone's settings for the signed-in member: level, card, VIP state, retail and delivery store. */
class BrivaNorSettings private constructor(private val prefs: SharedPreferences) {
    /**
     * Reads as 0 until a level has been stored.
     */
    var memberLevel: Int
        get() = prefs.getInt("com.torlanix.shareprefs.px.member.level", 0)
        set(value) = prefs.edit().putInt("com.torlanix.shareprefs.px.member.level", value).apply()

    var isMemberCardBound: Boolean
        get() = prefs.getBoolean("com.torlanix.shareprefs.px.member.card.bound", false)
        set(value) = prefs.edit().putBoolean("com.torlanix.shareprefs.px.member.card.bound", value).apply()

    var isVipMember: Boolean
        get() = prefs.getBoolean("com.torlanix.shareprefs.px.vip.member", false)
        set(value) = prefs.edit().putBoolean("com.torlanix.shareprefs.px.vip.member", value).apply()

    /**
     * A missing key, or a null stored under the key, reads as the empty string through getString's
     * orEmpty.
     */
    var memberCardNumber: String
        get() = getString("com.torlanix.shareprefs.px.member.card.number")
        set(value) = putString("com.torlanix.shareprefs.px.member.card.number", value)

    var memberCardName: String
        get() = getString("com.torlanix.shareprefs.px.member.card.name")
        set(value) = putString("com.torlanix.shareprefs.px.member.card.name", value)

    var retailStoreId: String
        get() = getString("com.torlanix.shareprefs.px.retail.store.id")
        set(value) = putString("com.torlanix.shareprefs.px.retail.store.id", value)

    var retailStoreName: String
        get() = getString("com.torlanix.shareprefs.px.retail.store.name")
        set(value) = putString("com.torlanix.shareprefs.px.retail.store.name", value)

    /**
     * The delivery store's id and name only have setters here; they can be read back through
     * getPreferences under their keys.
     */
    fun setDeliveryStoreId(id: String) = putString("com.torlanix.shareprefs.px.retail.store.delivery.id", id)

    fun setDeliveryStoreName(name: String) = putString("com.torlanix.shareprefs.px.retail.store.delivery.name", name)

    /**
     * Gives callers the raw preferences, for keys or listeners that this class does not wrap.
     */
    fun getPreferences(): SharedPreferences = prefs

    private fun getString(key: String) = prefs.getString(key, "").orEmpty()

    private fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    companion object {
        // Each call makes a new wrapper, but Android returns the same SharedPreferences object for
        // a given name within a process, so all instances share one state.
        @JvmStatic
        fun getInstance(context: Context) =
            BrivaNorSettings(context.getSharedPreferences("com.torlanix.shareprefs.px", Context.MODE_PRIVATE))
    }
}
