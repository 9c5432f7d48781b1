/*
 * Gives coupon list items 5dp vertical gaps and 16dp side insets on every item except the first;
 * the pixel values are recomputed from display metrics on every call.
 */
package coupon2;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import l5.DisplayUtils;

public final class CouponListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        DisplayMetrics dm = view.getContext().getResources().getDisplayMetrics();
        int p5 = DisplayUtils.dpToPx(5.0f, dm);
        int p16 = DisplayUtils.dpToPx(16.0f, dm);
        // Views that are detached or animating out report NO_POSITION (-1), so they get the
        // default top inset and the side insets.
        int position = parent.getChildAdapterPosition(view);
        // Item 0 keeps the full width; item 1 gets extra space above it.
        if (position == 1) {
            // At density 2, 15dp becomes 30px, against a 10px top for other items.
            outRect.top = DisplayUtils.dpToPx(15.0f, view.getContext().getResources().getDisplayMetrics());
        } else {
            outRect.top = p5;
        }
        outRect.bottom = p5;
        if (position != 0) {
            outRect.left = p16;
            outRect.right = p16;
        }
    }
}
