/*
 * The views of the promotion list layout.
 */
package databinding

import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.views.TorlanixEmptyView

/**
 * Only holds views the caller passes in; unlike the other bindings it looks nothing up, so the
 * caller must supply views of this layout.
 */
class PromotionDiscountBinding(
    val root: RelativeLayout,
    val emptyView: TorlanixEmptyView,
    val toolbox: FloatingToolbox,
    val progressBar: ProgressBar,
    val recyclerView: RecyclerView,
)
