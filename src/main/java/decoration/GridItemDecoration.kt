/*
 * Spacing of a grid of items: the horizontal margin (a dimension resource) between and beside the columns, the
 * vertical margin (pixels) below each row.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import grid.GridLayoutMode

class GridItemDecoration : RecyclerView.ItemDecoration() {
    var mode: GridLayoutMode = GridLayoutMode.GRID
    @DimenRes private var horizontalMarginRes = 0
    private var verticalMargin = 0

    fun setHorizontalMargin(@DimenRes margin: Int) {
        horizontalMarginRes = margin
    }

    fun setVerticalMargin(margin: Int) {
        verticalMargin = margin
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val horizontal = if (horizontalMarginRes != 0) parent.resources.getDimensionPixelSize(horizontalMarginRes) else 0
        // each column gets an equal share of the margins at its sides and between the columns
        val column = position % spanCount
        outRect.left = horizontal - column * horizontal / spanCount
        outRect.right = (column + 1) * horizontal / spanCount
        outRect.bottom = verticalMargin
    }
}
