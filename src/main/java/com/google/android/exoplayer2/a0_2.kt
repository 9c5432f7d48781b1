/*
 * Not a library class: SettingsFragment's activity-result callback. The launcher it serves is never
 * started, so a result has nothing to do.
 */
package com.google.android.exoplayer2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class a0_2 : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = Unit
}
