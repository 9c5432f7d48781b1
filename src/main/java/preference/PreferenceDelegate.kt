package preference

/** The same Boolean/String/number preference delegate under the name WalletSwitchPrefs uses. */
typealias PreferenceDelegate<T> = SharedPreferenceValue<T>
