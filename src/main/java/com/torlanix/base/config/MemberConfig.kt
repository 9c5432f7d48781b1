/*
 * Exposes member and wallet settings as delegated properties over the SharedPreferences that
 * MemberPreferencesInitializer produces. Booleans default to false and strings to an empty string
 * when no value is stored. Reads and writes go straight through SharedPreferenceValue, so nothing
 * is cached in this class.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import preference.SharedPreferenceValue

class MemberConfig(context: Context) {
    val preferences: Lazy<SharedPreferences>

    /**
     * Initializers run in declaration order, so this block must stay above the delegates, which
     * read pref while the object is being built.
     */
    init {
        preferences = lazy(MemberPreferencesInitializer(context))
    }

    /**
     * Reading pref forces the lazy, so the first delegate created at construction opens the
     * preferences.
     */
    val pref: SharedPreferences
        get() = preferences.value

    var shouldTrackingOuterMemberCode: Boolean by SharedPreferenceValue(
        this.pref,
        "com.torlanix.member.should.tracking.outer.member.code",
        false
    )

    var outerMemberCode: String by SharedPreferenceValue(
        this.pref,
        "com.torlanix.member.outer.member.code",
        ""
    )

    var isEnableMembershipCard: Boolean by SharedPreferenceValue(
        this.pref,
        "com.torlanix.membership.card.enable",
        false
    )

    var isEnableStoredValue: Boolean by SharedPreferenceValue(
        this.pref,
        "com.torlanix.member.stored.value.enable",
        false
    )

    var isWalletEnabled: Boolean by SharedPreferenceValue(
        this.pref,
        "com.torlanix.member.wallet.enable",
        false
    )

    var walletName: String by SharedPreferenceValue(
        this.pref,
        "com.torlanix.member.wallet.name",
        ""
    )

    var displaySettings: String by SharedPreferenceValue(
        this.pref,
        "com.torlanix.member.display_settings",
        ""
    )
}
