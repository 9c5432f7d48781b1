/*
 * Adds one grid cell per category item, each showing a 70dp image with rounded corners, loaded
 * from the item's normalised URL. A click passes the composition's Context and the item to the
 * caller's onClick. The bundled default drawable is passed as both painter arguments.
 */
package multilayer

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import category.CategoryItem
import image.NetworkImage
import resources.DrawableRes
import ui.singleClickable

internal fun LazyGridScope.gridItems(
    items: List<CategoryItem>,
    onClick: (Context, CategoryItem) -> Unit
) {
    items(items) { item ->
        val context = LocalContext.current
        // Normalise the image URL to https and switch to the "/o/" image path
        val imageUrl = item.imageUrl?.let { path ->
            var url = path

            url = if (!url.startsWith("https://")) {
                if (url.startsWith("http://")) {
                    "https://" + url.removePrefix("http://")
                } else if (url.startsWith("/")) {
                    "https:$url"
                } else {
                    "https://$url"
                }
            } else url

            // Every "/t/" in the URL is swapped, not just the first one.
            url.replace("/t/", "/o/")
        } ?: ""

        NetworkImage(
            imageUrl,
            item.name,
            Modifier
                .padding(top = 12.dp)
                .size(70.dp)
                .clip(RoundedCornerShape(4.dp))
                .singleClickable(true) {
                    onClick(context, item)
                },
            painterResource(id = DrawableRes.multi_layer_category_default),
            painterResource(id = DrawableRes.multi_layer_category_default),
            ContentScale.Crop
        )
    }
}
