/*
 * Passes flags, the three-argument function, updater and composer through to updateComposable
 * unchanged, adding only a constant key.
 */
@file:JvmName("ComposableRenderer")

package app.storage

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import unnamed.updateComposable

// Forwards to the shared helper with a fixed key.
fun renderComposable(
    flags: Int,
    function: Function3<*, *, *, *>,
    updater: SkippableUpdater<*>,
    composer: Composer
) {
    updateComposable(flags, function, updater, composer, 2058660585)
}
