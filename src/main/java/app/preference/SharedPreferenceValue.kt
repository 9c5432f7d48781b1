/*
 * The property delegate preference.SharedPreferenceValue, under the name that ProductCardConfig imports.
 */
package app.preference

typealias SharedPreferenceValue<T> = preference.SharedPreferenceValue<T>
