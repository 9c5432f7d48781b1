/*
 * A click that takes one tap at a time: taps within half a second of the last one are ignored.
 */
@file:JvmName("SingleClickable")

package ui

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

private const val CLICK_INTERVAL_MS = 500L

fun Modifier.singleClickable(enabled: Boolean, onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { mutableLongStateOf(-CLICK_INTERVAL_MS) }
    clickable(enabled = enabled) {
        val now = SystemClock.uptimeMillis()
        if (now - lastClick.longValue >= CLICK_INTERVAL_MS) {
            lastClick.longValue = now
            onClick()
        }
    }
}
