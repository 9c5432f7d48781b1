/*
 * Exercises click paths on the search screen: the page toolbar closes the drawer and starts the
 * search route, and GridItemViewHolder either passes a tapped cell to its listener or, once bound
 * to a shipping weight profile, opens that profile's web page.
 */
package listeners

import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import com.torlanix.search.SearchActivity
import com.torlanix.search.SearchPageFragment
import griditem.ItemWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerListenersTest {
    private val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    @Test
    fun theSearchToolbarClosesTheDrawerAndOpensTheSearchRoute() {
        // Opened without animation so the drawer is fully open before the click.
        screen.drawer.openDrawer(Gravity.START, false)
        val page = screen.supportFragmentManager.fragments.single() as SearchPageFragment
        page.toolbar.performClick()
        // Runs the posted work so the drawer close and the started activity are visible to the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.drawer.isDrawerOpen(Gravity.START))
        assertEquals(SearchActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun gridCellsTellTheirListenerOrOpenTheShippingWeightPage() {
        val holder = GridItemViewHolder(TextView(screen))
        val clicks = mutableListOf<Pair<String, String>>()
        holder.bind(GridItemViewHolder.ItemData("cat-7", ItemWrapper("Shoes")))
        // This click comes before a listener is set and adds nothing, so the list ends with the
        // second click only.
        holder.itemView.performClick()
        holder.onItemClickListener = GridItemViewHolder.OnItemClickListener { key, wrapper -> clicks.add(key to wrapper.title) }
        holder.itemView.performClick()
        assertEquals(listOf("cat-7" to "Shoes"), clicks)

        holder.bindShippingWeight(ShippingWeightProfile(12, "Home Delivery"))
        holder.itemView.performClick()
        // The profile id and type become query parameters, with the space in Home Delivery encoded
        // as %20.
        assertEquals(
            Uri.parse("https://shop.example/V2/ShippingProfile/Weight?profileId=12&profileType=Home%20Delivery"),
            shadowOf(screen).nextStartedActivity.data
        )
    }
}
