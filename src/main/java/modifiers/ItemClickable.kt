package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Makes an item clickable when enabled, running onClick on a tap.
 */
fun Modifier.itemClickable(enabled: Boolean, onClick: () -> Unit): Modifier = clickable(enabled = enabled, onClick = onClick)
