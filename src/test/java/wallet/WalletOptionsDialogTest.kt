/*
 * Checks the wallet options menu. Each list item of the dialog maps to a
 * MemberLevelWebFragmentConfig, and the OpenUrl item takes its url from the wallet_url text field
 * as it stands when the item is clicked. The callback receives the configs in click order.
 */
package wallet

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletOptionsDialogTest {
    @Test
    fun theMenuOpensTheChosenPageWithTheUrlField() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chosen = mutableListOf<MemberLevelWebFragmentConfig>()
        WalletOptionsDialog(activity) { config, _, _ -> chosen += config }.builder.show()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(resources.R.id.wallet_url)!!.setText("https://shop.example/w")
        // Going by the expected list below, item 6 gives OpenUrl and item 1 gives TopUp.
        shadowOf(dialog.listView).performItemClick(6)
        shadowOf(dialog.listView).performItemClick(1)
        assertEquals(listOf(MemberLevelWebFragmentConfig.OpenUrl("https://shop.example/w"), MemberLevelWebFragmentConfig.TopUp), chosen)
    }
}
