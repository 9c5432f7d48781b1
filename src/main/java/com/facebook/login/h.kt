/*
 * Not a library class: SettingsFragment's passcode entry handler, the wallet's common.ClickListener.
 */
package com.facebook.login

typealias h = common.ClickListener
