/*
 * The sidebar content pane's remaining pieces: a custom category tile, a text list row, and the
 * reporters that pass a list's scroll position on as it changes.
 */
package multilayer

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import scroll.SidebarStatus
import sidebarcontent.ContentExtra
import sidebarcontent.ContentKey
import sidebaritem.CategoryItem
import sidebaritem.SidebarItem
import sidebaritem.SidebarTextItem

/**
 * Shows a custom category as an image tile by copying its key, title, image URL and extra into a
 * SidebarItem.
 */
@Composable
fun SidebarCustomCategoryItem(item: CategoryItem, onClickItem: (ContentKey, ContentExtra) -> Unit) {
    SidebarImageContentItem(SidebarItem(item.key, item.title, item.imageUrl, item.extra), onClickItem)
}

@Composable
fun SidebarTextListItem(item: SidebarTextItem, onClickItem: (ContentKey, ContentExtra) -> Unit) {
    // Wraps the row click so the caller gets the item's key and extra back.
    SidebarTextContentItem(
        itemTitle = item.title,
        hasChild = item.hasChild,
        isLastInGroup = item.isLastInGroup,
        isLastInList = item.isLastInList,
        onClickItem = { onClickItem(item.key, item.extra) }
    )
}

@Composable
fun CollectFirstVisibleGridStatus(state: LazyGridState, onCollect: (SidebarStatus) -> Unit) {
    // Keyed on state: a new state object restarts the collector, while recompositions with the
    // same state keep it running.
    LaunchedEffect(state) {
        // snapshotFlow emits only when the index or offset changes, so equal consecutive positions
        // are reported once.
        snapshotFlow { SidebarStatus(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset) }
            .collect { onCollect(it) }
    }
}

/**
 * The same reporting as the grid version, for a lazy list.
 */
@Composable
fun CollectFirstVisibleListStatus(state: LazyListState, onCollect: (SidebarStatus) -> Unit) {
    LaunchedEffect(state) {
        snapshotFlow { SidebarStatus(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset) }
            .collect { onCollect(it) }
    }
}
