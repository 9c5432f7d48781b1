/*
 * Drives SearchActivity as opened by its route from the main screen. Queries are typed into the
 * fragment's field and sent with the keyboard's search action. The test then reads the texts drawn
 * under the field, in view order, to check results, recommendations and the no-match warning. It
 * also checks that tapping a result opens that product's page.
 */
package com.torlanix.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.route.RouteFactory
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class SearchPageFragmentTest {
    private lateinit var search: SearchActivity
    private lateinit var page: SearchPageFragment

    /** The search route, opened from the main screen. */
    @Before
    fun setUp() {
        StubServer.ensureStarted()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains every activity the main screen started while it was set up, so the next started
        // activity read below is the one the search route opens.
        while (shadowOf(main).nextStartedActivity != null) Unit
        RouteFactory.createSearchRoute().navigate(main, null)
        // The activity is built from the intent that the route started, so it gets the same
        // extras.
        search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        page = search.supportFragmentManager.findFragmentById(R.id.search_content) as SearchPageFragment
    }

    /**
     * Collects texts depth-first in child order; views that are neither text views nor groups add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Setting the text alone sends nothing; the IME search action is what starts the query.
     */
    private fun type(query: String) {
        page.queryField.setText(query)
        page.queryField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** What the page shows below the query field. */
    private fun found() = texts(page.requireView()).drop(2)

    @Test
    fun aWordOfAProductsNameListsItWithItsRecommendationsAndOpensIt() {
        type("TEE")
        // The query is upper case here, yet it matches "Cotton tee".
        idleMainUntil { found() == listOf("", "Cotton tee", "You may also like", "Linen shirt", "Wool socks") }
        // single() fails unless exactly one view shows the title.
        val row = ArrayList<View>().also { page.requireView().findViewsWithText(it, "Cotton tee", View.FIND_VIEWS_WITH_TEXT) }.single()
        row.performClick()
        val product = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        // Waits up to 30 s for the product page to receive its sale page.
        idleMainUntil(30_000) { product.salePage != null }
        // The row opened is for sale page 5.
        assertEquals(5, product.salePage!!.getSalePageId())
    }

    @Test
    fun aQueryThatFindsNothingShowsTheWarningAndNoRecommendations() {
        type("tee")
        // A first query that finds results, so the next checks show what replaces a non-empty
        // list.
        idleMainUntil { "Linen shirt" in found() }
        type("scarf")
        idleMainUntil { found() == listOf("No products match \"scarf\"", "Nothing here yet", "You may also like") }
        // An empty query is sent as it is: nothing found, no warning, and no recommendations asked for.
        type("")
        // The first entry is empty here, whereas the failed query showed its warning in that
        // place.
        idleMainUntil { found() == listOf("", "Nothing here yet", "You may also like") }
    }
}
