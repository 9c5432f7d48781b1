/*
 * A wallet list's rows: an item with its title, the row's click, long click and action.
 */
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Something that a switch row turns on or off. */
interface Toggleable<T> {
    val isEnabled: Boolean
}

/**
 * Built fresh on each tap or long press, carrying only the row item's id.
 */
data class Transaction(val id: String)

/**
 * Pairs the row item's id with the `option` passed to `RenderItem`, so the action callback knows
 * both.
 */
data class CustomAction(val id: String, val option: Int)

object ListItemRenderer {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun RenderItem(
        item: ListItem,
        option: Int,
        onClick: (Transaction) -> Unit,
        onLongClick: (Transaction) -> Unit,
        onAction: (CustomAction) -> Unit,
    ) {
        // `combinedClickable` is applied before `padding`, so the padded area also takes taps and
        // long presses for the whole row.
        Row(
            Modifier.fillMaxWidth().combinedClickable(
                onClick = { onClick(Transaction(item.id)) },
                onLongClick = { onLongClick(Transaction(item.id)) },
            ).padding(16.dp)
        ) {
            // `weight(1f)` lets the title take the width left over, which pushes the button to the
            // row's end.
            Text(item.title, Modifier.weight(1f))
            // The label only reflects `isDefault`. The button calls `onAction` in both cases,
            // separately from the row's own click handlers.
            TextButton(onClick = { onAction(CustomAction(item.id, option)) }) { Text(if (item.isDefault) "Default" else "Set default") }
        }
    }
}
