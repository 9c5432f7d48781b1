/*
 * The step that a layout's inline code runs after creating its node: it lets the modifier
 * materializer update the node through the updater, then opens the replaceable group of the
 * node's content under the given key. The caller closes that group.
 */
@file:JvmName("ComposableUpdater")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

@Suppress("UNCHECKED_CAST")
fun updateComposable(
    flags: Int,
    function: Function3<*, *, *, *>,
    updater: SkippableUpdater<*>,
    composer: Composer,
    key: Int
) {
    (function as Function3<SkippableUpdater<*>, Composer, Int, Unit>).invoke(updater, composer, flags)
    composer.startReplaceableGroup(key)
}
