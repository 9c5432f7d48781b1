/*
 * Test helper for Compose screens under Robolectric. invoke builds a ComponentActivity, sets the
 * content and wraps it, while of wraps an existing activity such as one started by the screen
 * under test. Both idle the main looper once, so the first composition is finished before anything
 * is read. nodes finds the Compose root view and flattens its unmerged semantics tree, parents
 * before children. texts, tags and click all search that list.
 */
package com.quasatra.app.androiduicore

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Sets Compose content on a plain activity and reads what it shows through the semantics tree. */
class ComposeHost private constructor(val activity: ComponentActivity) {
    companion object {
        /**
         * Declared as operator invoke so callers can write ComposeHost { ... } as if calling a
         * constructor.
         */
        operator fun invoke(content: @Composable () -> Unit): ComposeHost {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent(content = content)
            return of(activity)
        }

        fun of(activity: ComponentActivity) = ComposeHost(activity).also { it.idle() }
    }

    /**
     * Runs every task that is due on the main looper without moving its clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Moves the main looper's clock forward by millis, running delayed work such as animations
     * that falls due in that time.
     */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))

    fun nodes(): List<SemanticsNode> {
        // setContent puts a ComposeView under the content frame, and its first child is the
        // Compose root that implements ViewRootForTest.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0)
        // The unmerged tree keeps a button's label as its own node, so texts lists it separately
        // and click can climb from it to the button.
        return (root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
    }

    fun texts(): List<String> =
        nodes().mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }

    fun tags(): List<String> = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /** Taps the clickable node that holds the text, or the one that encloses it. */
    fun click(text: String) {
        // first throws if no node shows the text; when several nodes do, the earliest in
        // parent-before-child order is used.
        var node: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // Climbs to the nearest ancestor that has a click action; if none exists, node ends null
        // and the !! below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling here lets the effects of the click, such as navigation or recomposition, settle
        // before the caller checks them.
        idle()
    }

    /**
     * Depth-first, parent before its children, which is the order texts() reports.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
}
