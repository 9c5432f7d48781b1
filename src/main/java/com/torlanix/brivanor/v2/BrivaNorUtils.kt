package com.torlanix.brivanor.v2

object BrivaNorUtils {
    private val excludedStatusTypes = setOf("Delete", "Invalid")

    /** Whether VIP data of a member in this status is kept out of the member preferences. */
    fun isExcludedStatusType(type: String): Boolean = type in excludedStatusTypes

    /** Whether the login options start checked: only when the kept value says true. */
    fun isOptionCheckedByDefault(value: Any?): Boolean = value == true
}
