/*
 * Spaces coupon items side by side: only the first item gets a 16dp left inset, and every item
 * gets a small_space right inset.
 */
package pellenia;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import l5.DisplayUtils;
import na.DimenResources;

public final class CouponSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int leftSpacing;
    public final int rightSpacing;

    public CouponSpacingDecoration(Activity activity) {
        this.rightSpacing = activity.getResources().getDimensionPixelSize(DimenResources.small_space);
        this.leftSpacing = DisplayUtils.dpToPx(16.0f, activity.getResources().getDisplayMetrics());
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = leftSpacing;
        }

        // Because only the first item has a left inset, the gap between neighbours is rightSpacing
        // alone; top and bottom stay zero.
        outRect.right = rightSpacing;
    }
}
