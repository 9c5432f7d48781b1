/*
 * Clicks a LineLoginButton, a ListItemHolder row and a DialogClickListener on a plain
 * FragmentActivity. It checks either the activity Robolectric records as started or the item
 * handed to the callback.
 */
package app.ui2

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.cms.DialogClickListener
import app.cms.FavoriteLocationPresenter
import app.productcard2.ProductCardEntity
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.product.ProductPageActivity
import fa.ListItemData
import fa.ListItemHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** The click kinds that no screen places yet: the LINE button (kind 0), a list row (last kind), a confirmed card dialog. */
@RunWith(RobolectricTestRunner::class)
class MultiClickListenerTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun theLineButtonOpensTheLoginBeforeTheScreensListenerAndARowHandsOnItsItem() {
        var screenListenerRan = false
        // One click is expected both to start LoginMainActivity and to run the listener the screen
        // set afterwards.
        LineLoginButton(activity).apply { setOnClickListener { screenListenerRan = true } }.performClick()
        assertEquals(LoginMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(screenListenerRan)

        val tapped = ArrayList<ListItemData>()
        val item = ListItemData("Orders")
        // bind attaches the item, and clicking the title hands that same item to onItemClick.
        ListItemHolder(TextView(activity)).apply { onItemClick = { tapped += it }; bind(item) }.titleText.performClick()
        assertEquals(listOf(item), tapped)
    }

    @Test
    fun aConfirmedCardDialogOpensTheCardsProductPage() {
        val card = ProductCardEntity(5, "Cotton tee", emptyList(), "", BigDecimal.ONE, BigDecimal.ONE, isSoldOut = false, isComingSoon = false)
        val dialog = AlertDialog.Builder(activity).create()
        // Confirming the dialog for card 5 with BUTTON_POSITIVE is expected to start
        // ProductPageActivity through FavoriteLocationPresenter.
        DialogClickListener(0, FavoriteLocationPresenter(activity), card).onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        assertEquals(ProductPageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
