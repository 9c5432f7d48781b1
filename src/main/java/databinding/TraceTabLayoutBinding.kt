/*
 * The views of the trace list tabs' layout (trace_tab_layout): progress bar, tab row and pager.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewpager2.widget.ViewPager2
import app.R
import com.google.android.material.tabs.TabLayout

/**
 * The constructor is private, so inflate is the only way in; all four views are found once there.
 */
class TraceTabLayoutBinding private constructor(
    val root: LinearLayout,
    val tracePagerProgressBar: ProgressBar,
    val traceTab: TabLayout,
    val traceViewPager: ViewPager2
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TraceTabLayoutBinding {
            // The view that inflate returns is cast to LinearLayout, so that view must be a
            // LinearLayout.
            val root = inflater.inflate(R.layout.trace_tab_layout, parent, attachToParent) as LinearLayout
            // The three children are looked up under root and must exist with those view classes.
            return TraceTabLayoutBinding(
                root,
                root.findViewById(R.id.trace_pager_progress_bar),
                root.findViewById(R.id.trace_tab),
                root.findViewById(R.id.trace_view_pager)
            )
        }
    }
}
