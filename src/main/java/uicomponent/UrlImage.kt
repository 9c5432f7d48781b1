/*
 * Compose pieces shared by the sidebar: an image loaded from a URL, a clickable row or tile, and
 * a dp size as text size.
 */
@file:JvmName("UiComponents")

package uicomponent

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import coil.compose.AsyncImage

@Composable
fun UrlImage(
    url: String,
    modifier: Modifier = Modifier,
    error: Painter? = null,
    fallback: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit
) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        error = error,
        fallback = fallback,
        contentScale = contentScale
    )
}

fun Modifier.clickableItem(enabled: Boolean, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, onClick = onClick)

/** The text size that draws as large as the given dp, whatever the user's font scale. */
@Composable
fun dpToSp(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }
