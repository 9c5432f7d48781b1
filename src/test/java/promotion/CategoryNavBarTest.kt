/*
 * Gives CategoryNavBarView a three-level path that ends at the current category 12. It checks that
 * the breadcrumb collapses the top level into an ellipsis and that the clickable span at index 2
 * reports id 5 to the show-category-tree listener.
 */
package promotion

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.torlanix.category.navbar.CategoryNavBarView
import navpath.CategoryNavItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryNavBarTest {
    @Test
    fun breadcrumbShowsThePathAndReportsTheTappedCategory() {
        val bar = CategoryNavBarView(RuntimeEnvironment.getApplication(), null)
        val shown = mutableListOf<Int?>()
        bar.setOnShowCategoryTreeListener { shown += it }
        bar.updateNavPath(12, listOf(CategoryNavItem(1, "Women"), CategoryNavItem(5, "Shoes"), CategoryNavItem(12, "Boots")))
        val text: TextView = CategoryNavBarView.navRootViewOf(bar)
        assertEquals("Home / ... / Shoes / Boots >", text.text.toString())
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        // The span at index 2 is expected to report 5, the id of the current category's parent.
        spans[2].onClick(text)
        assertEquals(listOf<Int?>(5), shown)
    }
}
