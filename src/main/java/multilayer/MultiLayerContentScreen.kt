/*
 * Draws the content pane of a multi-layer sidebar from a ContentState, choosing a single link row,
 * an image grid, a text list or a spinner. SideBarContentScreen is the entry point. It reads the
 * initial scroll status through getInitStatus and passes it into the grid or list, whose lazy
 * state starts from it and is then reported back through onCollectFirstVisibleStatus. Clicks on
 * any row or tile are forwarded to onSelectContentItem as a ContentKey and ContentExtra pair.
 * Divider stripes are drawn as padded boxes whose background covers only the space left inside the
 * padding.
 */
package multilayer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import colors.ColorRes
import resources.DrawableRes
import resources.StringRes
import scroll.SidebarStatus
import sidebarcontent.ContentExtra
import sidebarcontent.ContentKey
import sidebarcontent.ContentState
import sidebarcontent.CustomListState
import sidebaritem.CategoryItem
import sidebaritem.SidebarItem
import sidebaritem.SidebarTextItem
import uicomponent.UrlImage
import uicomponent.clickableItem
import uicomponent.dpToSp

/**
 * Picks one layout per ContentState. getInitStatus is only called in the Grid and Text branches,
 * so a Single or any other state never reads the stored scroll position.
 */
@Composable
fun SideBarContentScreen(
    contentState: State<ContentState>,
    sidebarCustomItem: State<CustomListState>,
    getInitStatus: () -> SidebarStatus,
    onSelectContentItem: (ContentKey, ContentExtra) -> Unit,
    onCollectFirstVisibleStatus: (SidebarStatus) -> Unit,
    modifier: Modifier = Modifier
) {
    when (val state = contentState.value) {
        is ContentState.Single -> {
            // The sidebar_go_to string is used as a format pattern and filled with the single
            // item's title, so the one row reads as a link to that item.
            val itemName = LocalContext.current.getString(StringRes.sidebar_go_to).format(state.item.title)
            val onClickItem: () -> Unit = {
                onSelectContentItem(state.item.key, state.item.extra)
            }
            SidebarEmptyContent(itemName, modifier, onClickItem)
        }
        is ContentState.Grid -> {
            SidebarGridContent(
                status = getInitStatus(),
                list = state.items,
                categoryCustomItem = remember(sidebarCustomItem.value, state.categoryId) {
                    derivedStateOf {
                        when (val customState = sidebarCustomItem.value) {
                            is CustomListState.Success -> customState.customItems[state.categoryId]
                            else -> emptyList()
                        }
                    }
                },
                onClickItem = onSelectContentItem,
                onCollectFirstVisibleStatus = onCollectFirstVisibleStatus,
                modifier = modifier
            )
        }
        is ContentState.Text -> {
            SidebarTextContent(
                status = getInitStatus(),
                list = state.items,
                onClickItem = onSelectContentItem,
                onCollectFirstVisibleStatus = onCollectFirstVisibleStatus,
                modifier = modifier
            )
        }
        else -> {
            // Every ContentState other than Single, Grid and Text shows a centred 40dp progress
            // indicator filling the given space.
            SidebarLoadingContent(modifier)
        }
    }
}

/**
 * Shows one clickable second-level row with an arrow, followed by a divider. isLastInList is true,
 * so the row draws no divider above itself.
 */
@Composable
fun SidebarEmptyContent(
    itemTitle: String,
    modifier: Modifier = Modifier,
    onClickItem: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        SidebarTextContentItem(
            itemTitle = itemTitle,
            hasChild = true,
            isLastInList = true,
            onClickItem = onClickItem
        )
        // A height of 9dp minus 4dp of padding above and below leaves a 1dp visible line, because
        // the background is applied after the padding.
        Box(
            modifier = Modifier
                .height(9.dp)
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .background(colorResource(ColorRes.cms_color_black_350))
        )
    }
}

@Composable
fun SidebarLoadingContent(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = colorResource(ColorRes.cms_color_black_20)
        )
    }
}

@Composable
fun SidebarGridContent(
    status: SidebarStatus,
    list: List<SidebarItem>,
    categoryCustomItem: State<List<CategoryItem>?>,
    onClickItem: (ContentKey, ContentExtra) -> Unit,
    onCollectFirstVisibleStatus: (SidebarStatus) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keying on list means a new list creates a fresh grid state positioned at the saved status
    // index and offset. While the same list stays, the existing state and its scroll position are
    // kept.
    val listState = key(list) {
        rememberLazyGridState(status.firstVisibleItemIndex, status.firstVisibleItemScrollOffset)
    }
    val gridPadding = 16.dp
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            start = gridPadding,
            end = gridPadding,
            bottom = gridPadding
        ),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each category tile takes one of the three fixed columns and is keyed by its ContentKey,
        // so tiles keep their identity when the list changes order.
        items(
            list,
            key = { it.key },
            span = { GridItemSpan(1) },
            contentType = { it.title }
        ) { item ->
            SidebarImageContentItem(
                item = item,
                onClickItem = onClickItem
            )
        }
        // A full-width 16dp spacer separates the category tiles from the custom section below.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Spacer(Modifier.height(gridPadding))
        }

        // Widens the header past the grid's horizontal content padding
        val extraWidth = gridPadding * 2
        // Measuring with maxWidth raised by 32dp (two paddings of 16dp) lets the header divider
        // stretch across the horizontal content padding instead of stopping at it. Because
        // headerModifier comes before fillMaxWidth, fillMaxWidth fills the widened width.
        val headerModifier = Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(
                constraints.copy(maxWidth = constraints.maxWidth + extraWidth.roundToPx())
            )
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        }
        // A null result from the derived lookup is treated like an empty list, so neither the
        // header nor any custom tiles appear.
        val customItems = categoryCustomItem.value ?: emptyList()
        if (customItems.isNotEmpty()) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Box(
                    modifier = headerModifier
                        .fillMaxWidth()
                        .height(9.dp)
                        .padding(vertical = 4.dp)
                        .background(colorResource(ColorRes.cms_color_black_350))
                )
            }
            // Custom items have no key, so they are tracked by position; contentType groups them
            // by their runtime class for composition reuse.
            items(
                customItems,
                contentType = { it::class }
            ) { item ->
                SidebarCustomCategoryItem(item, onClickItem)
            }
        }
        // A trailing full-width spacer keeps 16dp below the last row.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Spacer(Modifier.height(16.dp))
        }
    }
    // The same grid state that drives the grid is handed over here, so the reported first visible
    // index and offset are the grid's live values.
    CollectFirstVisibleGridStatus(listState, onCollectFirstVisibleStatus)
}

@Composable
fun SidebarImageContentItem(
    item: SidebarItem,
    onClickItem: (ContentKey, ContentExtra) -> Unit
) {
    // The click handler is applied before the top padding, so the 12dp gap above the image is part
    // of the tappable area.
    Column(
        modifier = Modifier
            .width(70.dp)
            .clickableItem(true) { onClickItem(item.key, item.extra) }
            .padding(top = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null imageUrl becomes an empty string, and both error and fallback paint the default
        // category drawable.
        UrlImage(
            item.imageUrl.orEmpty(),
            Modifier
                .size(70.dp)
                .clip(RoundedCornerShape(4.dp)),
            error = painterResource(DrawableRes.multi_layer_category_default),
            fallback = painterResource(DrawableRes.multi_layer_category_default),
            contentScale = ContentScale.Crop
        )
        Text(
            text = item.title.trim(),
            modifier = Modifier
                .padding(top = 4.dp)
                .width(70.dp),
            color = colorResource(SidebarContentItemTextStyle.THIRD.textColorRes),
            fontWeight = SidebarContentItemTextStyle.THIRD.fontWeight,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // The last tile of a group gets 16dp of extra space below it.
        if (item.isLastInGroup) {
            Spacer(Modifier.height(16.dp))
        }
    }
}

@Composable
fun SidebarTextContent(
    status: SidebarStatus,
    list: List<SidebarTextItem>,
    onClickItem: (ContentKey, ContentExtra) -> Unit,
    onCollectFirstVisibleStatus: (SidebarStatus) -> Unit,
    modifier: Modifier = Modifier
) {
    // As in the grid, a new list recreates the list state from the saved status, while an
    // unchanged list keeps its current scroll.
    val listState = key(list) {
        rememberLazyListState(status.firstVisibleItemIndex, status.firstVisibleItemScrollOffset)
    }
    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        itemsIndexed(
            list,
            key = { index, _ -> index }
        ) { _, item ->
            SidebarTextListItem(
                item = item,
                onClickItem = onClickItem
            )
        }
        item {
            Spacer(Modifier.height(16.dp))
        }
    }
    // Passes the LazyColumn's own state, so the position reported through
    // onCollectFirstVisibleStatus is the list's current one.
    CollectFirstVisibleListStatus(listState, onCollectFirstVisibleStatus)
}

/**
 * Draws one text row, optionally with a divider above and an arrow at the end, taking sizes,
 * colours and margins from a SidebarContentItemTextStyle.
 */
@Composable
fun SidebarTextContentItem(
    itemTitle: String,
    hasChild: Boolean,
    modifier: Modifier = Modifier,
    isLastInGroup: Boolean = false,
    isLastInList: Boolean = false,
    onClickItem: () -> Unit
) {
    // With a child, isLastInGroup picks SECOND_HAS_CHILD and otherwise SECOND_NO_CHILD. Without a
    // child, THIRD is used whatever isLastInGroup is.
    val itemTextStyle = if (hasChild) {
        if (isLastInGroup) SidebarContentItemTextStyle.SECOND_HAS_CHILD else SidebarContentItemTextStyle.SECOND_NO_CHILD
    } else {
        SidebarContentItemTextStyle.THIRD
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickableItem(true) { onClickItem() },
        verticalArrangement = Arrangement.Top
    ) {
        if (!isLastInList) {
            // A row with a child gets a 9dp box with 4dp vertical padding, leaving a 1dp line with
            // 4dp of space on each side. A row without a child gets a bare 1dp line. Both are
            // inset horizontally by the style's dividerMargin.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((if (hasChild) 9 else 1).dp)
                    .padding(
                        horizontal = itemTextStyle.dividerMargin,
                        vertical = if (hasChild) 4.dp else 0.dp
                    )
                    .background(colorResource(ColorRes.cms_color_black_350))
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width the arrow does not use, so the arrow stays
            // at the end and long titles ellipsize after two lines.
            Text(
                text = itemTitle,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = itemTextStyle.titleEndMargin,
                        bottom = itemTextStyle.titleBottomMargin
                    ),
                color = colorResource(itemTextStyle.textColorRes),
                fontSize = dpToSp(itemTextStyle.fontSize),
                fontWeight = itemTextStyle.fontWeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            if (hasChild) {
                // The arrow's bottom padding matches the title's, so both are centred in the same
                // band.
                Image(
                    painter = painterResource(DrawableRes.icon_common_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            top = 16.dp,
                            end = 16.dp,
                            bottom = itemTextStyle.titleBottomMargin
                        )
                )
            }
        }
    }
}
