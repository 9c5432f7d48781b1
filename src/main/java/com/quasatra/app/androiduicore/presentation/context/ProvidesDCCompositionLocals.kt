/*
 * Supplies the shared element and scaffold UI providers and the icon font family to a Compose
 * subtree, and installs an app-wide Coil image loader before drawing it. The loader is built from
 * the current Android context and registered as Coil's singleton. The three composition locals are
 * then provided around a skeleton host that starts in the shown state.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.quasatra.app.androiduicore.ui.element.ElementUIProvider
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import coil.decode.BitmapFactoryDecoder

/**
 * Defaults to null, so code that reads it outside ProvidesDCCommonCompositionLocals must handle a
 * missing provider.
 */
val LocalElementUIContent = compositionLocalOf<ElementUIProvider?>(
    defaultFactory = { null }
)

val LocalScaffoldUIContent = compositionLocalOf<ScaffoldUIProvider?>(
    defaultFactory = { null }
)

val LocalIconFontFamily = compositionLocalOf<IconFontFamily?>(
    defaultFactory = { null }
)

@Composable
fun ProvidesDCCommonCompositionLocals(
    elementUIContent: ElementUIProvider,
    scaffoldUIContent: ScaffoldUIProvider,
    iconFontFamily: IconFontFamily?,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(BitmapFactoryDecoder.Factory())
        }
        .memoryCache {
            MemoryCache.Builder(context)
                // Set the max size to 25% of the app's available memory.
                .maxSizePercent(0.25)
                .build()
        }
        .diskCache {
            DiskCache.Builder()
                .directory(context.cacheDir.resolve("image_cache"))
                // Set the max size to 2% of the device's free disk space.
                .maxSizePercent(0.02)
                .build()
        }
        .build()
    // Replaces Coil's singleton loader, so every Coil request in the app uses this configuration,
    // not just requests in this subtree.
    Coil.setImageLoader(imageLoader)

    CompositionLocalProvider(
        LocalElementUIContent provides elementUIContent,
        LocalScaffoldUIContent provides scaffoldUIContent,
        LocalIconFontFamily provides iconFontFamily
    ) {
        // The content starts covered by the skeleton and stays covered until the host's state flow
        // emits Dismiss.
        ProvideSkeletonHost(state = SkeletonState.Show) {
            content()
        }
    }
}
