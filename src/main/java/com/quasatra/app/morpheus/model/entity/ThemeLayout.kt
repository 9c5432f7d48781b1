/*
 * A theme value: text, a number, or unknown (see ThemeLayoutSerializer).
 */
package com.quasatra.app.morpheus.model.entity

sealed class ThemeLayout

data class StringThemeLayout(val value: String) : ThemeLayout()

data class NumberThemeLayout(val value: Double) : ThemeLayout()

object UnknownThemeLayout : ThemeLayout()
