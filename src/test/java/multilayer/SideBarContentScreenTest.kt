/*
 * Renders sidebar content composables in a real ComponentActivity and asserts on the flattened
 * Compose semantics tree. The first show builds SideBarContentScreen from a content state, a
 * custom category list and a callback that collects tapped keys; the second hosts any composable,
 * idles the main looper and returns every semantics node, which texts reads and click acts on.
 */
package multilayer

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import category.CategoryItem as LayerCategory
import layer.LayerContent
import layer.LayerNode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scroll.SidebarStatus
import sidebarcontent.ContentExtra
import sidebarcontent.ContentKey
import sidebarcontent.ContentState
import sidebarcontent.CustomListState
import sidebaritem.CategoryItem
import sidebaritem.SidebarItem
import sidebaritem.SidebarTextItem

@RunWith(RobolectricTestRunner::class)
class SideBarContentScreenTest {
    private fun show(state: ContentState, custom: CustomListState, picked: MutableList<ContentKey>) = show {
        SideBarContentScreen(
            contentState = mutableStateOf(state),
            sidebarCustomItem = mutableStateOf(custom),
            getInitStatus = { SidebarStatus() },
            onSelectContentItem = { key, _ -> picked += key },
            onCollectFirstVisibleStatus = {}
        )
    }

    private fun show(content: @Composable () -> Unit): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
        // Under android.R.id.content sits the ComposeView that setContent added, and its first
        // child is the Compose root view, which implements ViewRootForTest.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0)
        return (root as ViewRootForTest).semanticsOwner.rootSemanticsNode.all()
    }

    /**
     * Preorder walk: a node comes before its children, so texts lists parents before children, in
     * child order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun List<SemanticsNode>.texts() =
        mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }

    private fun List<SemanticsNode>.click(text: String) =
        first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun gridShowsTheCategoriesAndTheShopsOwnOnesAndReportsTheTappedOne() {
        val picked = mutableListOf<ContentKey>()
        val nodes = show(
            ContentState.Grid(7, listOf(SidebarItem(ContentKey("shoes"), " Shoes "), SidebarItem(ContentKey("bags"), "Bags"))),
            CustomListState.Success(mapOf(7 to listOf(CategoryItem(ContentKey("sale"), "Sale")), 8 to listOf(CategoryItem(ContentKey("x"), "Other")))),
            picked
        )
        // " Shoes " is shown trimmed; the custom map is keyed by the grid's id 7, so Sale joins
        // the grid and key 8's Other does not.
        assertEquals(listOf("Shoes", "Bags", "Sale"), nodes.texts())

        nodes.click("Bags")
        nodes.click("Sale")
        assertEquals(listOf(ContentKey("bags"), ContentKey("sale")), picked)
    }

    @Test
    fun textListShowsTwoEqualRows() {
        val row = SidebarTextItem(ContentKey("tea"), "Tea", hasChild = false)
        // The same row passed twice is shown twice; equal rows are not merged.
        assertEquals(listOf("Tea", "Tea"), show(ContentState.Text(listOf(row, row)), CustomListState.Loading, mutableListOf()).texts())
    }

    @Test
    fun aSingleEntryIsOneLinkRow() {
        val picked = mutableListOf<ContentKey>()
        val nodes = show(ContentState.Single(SidebarItem(ContentKey("all"), "All shoes", extra = ContentExtra("/shoes"))), CustomListState.Loading, picked)
        // A single entry becomes one row labelled "Go to" plus its title.
        assertEquals(listOf("Go to All shoes"), nodes.texts())
        nodes.click("Go to All shoes")
        assertEquals(listOf(ContentKey("all")), picked)
    }

    @Test
    fun firstLayerGridShowsOnlyTheSelectedLayersCategories() {
        val layer = mutableStateOf<LayerContent?>(LayerContent(3, listOf(LayerCategory(1, "Tea", "/t/tea.png"), LayerCategory(2, "Coffee"))))
        // The selected node is category 4 while the layer holds id 3, so no items are selected.
        assertEquals(emptyList<LayerCategory>(), SelectedGridItems(layer, LayerNode.Category(4)).invoke())
        val picked = mutableListOf<LayerCategory>()
        val nodes = show {
            LazyVerticalGrid(GridCells.Fixed(3)) { gridItems(SelectedGridItems(layer, LayerNode.Category(3)).invoke()) { _, item -> picked += item } }
        }

        // The Coffee cell is found by content description, the label gridItems gives it, and
        // tapping it passes that item to the callback.
        nodes.first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Coffee") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(LayerCategory(2, "Coffee")), picked)
    }
}
