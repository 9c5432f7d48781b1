package com.torlanix.brivanor.v2

object BrivaNorUtils {
    private val excludedStatusTypes = setOf("Delete", "Invalid")

    /** Whether VIP data of a member in this status is kept out of the member preferences. */
    fun isExcludedStatusType(type: String): Boolean = type in excludedStatusTypes
}
