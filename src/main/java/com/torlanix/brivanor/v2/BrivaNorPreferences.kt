/*
 * Opens the member zone's private SharedPreferences file through the application context.
 */
package com.torlanix.brivanor.v2

import android.content.Context
import android.content.SharedPreferences
import resources.AppInstances

/** The member zone's own preferences. */
object BrivaNorPreferences {
    /**
     * Each call looks the file up again, and the name is fixed, so every caller shares one store.
     */
    fun getPreferences(): SharedPreferences =
        AppInstances.applicationContext.getSharedPreferences("com.torlanix.brivanor.v2", Context.MODE_PRIVATE)
}
