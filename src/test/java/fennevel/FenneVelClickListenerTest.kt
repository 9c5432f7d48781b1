/*
 * Drives the store-list route on Robolectric: each test follows the intent MainActivity started
 * into a ContentFragmentHolderActivity, waits for the O2OLocationListFragment's data, then works
 * the city/area tree dialog that StoreTreeDialogHelper keeps in a static field. The last test
 * checks FenneVelClickListener on a SalePageItemView.
 */
package fennevel

import android.content.Intent
import android.widget.CheckedTextView
import android.widget.ExpandableListView
import android.widget.TextView
import cityarea.StoreTreeAdapter
import cityarea.StoreTreeDialogHelper
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView
import com.torlanix.nineyirouter.Router
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import navigation.menu.O2OLocationListAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.IdRes2
import testsupport.StubServer
import testsupport.idleMainUntil
import wrapper.SalePageWrapper2

@RunWith(RobolectricTestRunner::class)
class FenneVelClickListenerTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        // The static dialog outlives a test, so it is cleared first; otherwise an earlier test's
        // dialog would defeat the assertNull in aShopWithoutStoresGetsNoTree.
        StoreTreeDialogHelper.dialog = null
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The store list that the started route shows, once its city/area tree and stores have come. */
    private fun storeList(intent: Intent): O2OLocationListFragment {
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        // single() fails unless the holder shows exactly one fragment, the route's store list.
        val fragment = holder.supportFragmentManager.fragments.single() as O2OLocationListFragment
        idleMainUntil(60_000) { fragment.viewModel.cityAreaListRoot != null }
        return fragment
    }

    /**
     * Reads the text of the rows that are child views of storeList at this moment, which is what
     * the waits below poll.
     */
    private fun stores(fragment: O2OLocationListFragment) =
        (0 until fragment.storeList.childCount).map { (fragment.storeList.getChildAt(it) as TextView).text.toString() }

    private fun openTree(fragment: O2OLocationListFragment): ExpandableListView {
        fragment.locationButton.performClick()
        val dialog = StoreTreeDialogHelper.dialog!!
        assertTrue(dialog.isShowing)
        // The tree lives in the dialog's window, not in the fragment's views, so the lookup goes
        // through dialog.window.
        return dialog.window!!.findViewById(IdRes2.store_tree_expandable_list)
    }

    @Test
    fun locationButtonShowsTheTreeAndAPickedAreaNarrowsTheStoresAndIsShownSelectedNextTimeAndAStoreOpensItsDetail() {
        O2OLocationListAction()().navigate(main)
        val fragment = storeList(shadowOf(main).nextStartedActivity)
        idleMainUntil(60_000) { stores(fragment).size == 3 }

        var tree = openTree(fragment)
        var adapter = tree.expandableListAdapter as StoreTreeAdapter
        assertEquals(2, adapter.groupCount)
        // The first pick is made with group 0 still collapsed: getChildView builds the row for
        // child 1 of group 0 straight from the adapter and clicks it.
        assertFalse(tree.isGroupExpanded(0))
        adapter.getChildView(0, 1, false, null, tree).performClick()
        assertFalse(StoreTreeDialogHelper.dialog!!.isShowing)
        // Picking the area closes the dialog and puts the area's name on the location button.
        assertEquals("Northport Harbour", fragment.locationButton.text.toString())
        idleMainUntil(60_000) { stores(fragment) == listOf("Harbour store") }

        tree = openTree(fragment)
        adapter = tree.expandableListAdapter as StoreTreeAdapter
        // On the second opening the dialog restores the last pick: group 0 is expanded, child 1 is
        // shown checked and child 0 is not.
        assertTrue(tree.isGroupExpanded(0))
        assertEquals(0, adapter.expandedGroupPosition)
        assertTrue((adapter.getChildView(0, 1, false, null, tree) as CheckedTextView).isChecked)
        assertFalse((adapter.getChildView(0, 0, false, null, tree) as CheckedTextView).isChecked)

        // a store opens its detail, with its name as the location that the map button shows
        fragment.storeList.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(fragment.requireActivity()).nextStartedActivity).setup().get()
        assertEquals("Harbour store", (detail.supportFragmentManager.fragments.single() as O2OStoreDetailFragment).storeLocation)
    }

    @Test
    fun aShopWithoutStoresGetsNoTree() {
        // Opens the store list by its route path with shopId 7, a shop the test name gives no
        // stores.
        Router.build("com.torlanix.base.router.args.O2OLocationListFragment").withBundle { putInt("shopId", 7) }.navigate(main, null)
        val fragment = storeList(shadowOf(main).nextStartedActivity)
        fragment.locationButton.performClick()
        assertNull(StoreTreeDialogHelper.dialog)
    }

    @Test
    fun salePageItemClickReachesTheItemViewsListener() {
        val clicked = ArrayList<SalePageWrapper2>()
        val view = SalePageItemView(main).apply {
            mListener = object : SalePageItemView.Listener {
                override fun onWrapperClicked(wrapper: SalePageWrapper2) { clicked += wrapper }
                override fun onWrapperOptionClicked(wrapper: SalePageWrapper2) = Unit
                override fun onWrapperActionClicked(wrapper: SalePageWrapper2) = Unit
            }
        }
        val wrapper = SalePageWrapper2()
        // The listener is built with position 0, the item view and the wrapper; assertSame below
        // checks the very same wrapper reached onWrapperClicked exactly once.
        view.setOnClickListener(FenneVelClickListener(0, view, wrapper))
        view.performClick()
        assertSame(wrapper, clicked.single())
    }
}
