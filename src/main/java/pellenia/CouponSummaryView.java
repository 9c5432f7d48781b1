/*
 * Shows a buy-extra promotion summary: a title, a list of sale pages, and either the amount still
 * missing or the threshold to reach. bind chooses between those two messages by the sign of
 * difference, switches which text views are visible, then hands the sale pages to the adapter. The
 * child views and adapter are not assigned here, so they must be set before setBuyExtraComponent
 * or bind is called.
 */
package pellenia;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;

import app.resources.StringIds;
import g5.PromotionNavigator;
import i5.PriceFormatter;
import i5.PriceFormatterFactory.PriceFormatBuilder;
import l5.ThemeManager;
import na.ColorResources;

import java.math.BigDecimal;

public final class CouponSummaryView extends LinearLayout {

    public TextView titleView;

    public RecyclerView salePageListView;

    public TextView differenceView;

    public TextView thresholdView;

    public TextView goHomepageView;

    public SalePageAdapter salePageAdapter;

    public Context context;

    public RouteDestination buyExtraComponent;

    public void setBuyExtraComponent(RouteDestination buyExtraComponent) {
        this.buyExtraComponent = buyExtraComponent;
        // Passing the component on keeps the adapter and this view pointing at the same
        // destination.
        salePageAdapter.buyExtraComponent = buyExtraComponent;
    }

    public TextView getTitle() {
        return titleView;
    }

    public RecyclerView getSalePageList() {
        return salePageListView;
    }

    public TextView getDifference() {
        return differenceView;
    }

    public TextView getThreshold() {
        return thresholdView;
    }

    public TextView getGoHomepage() {
        return goHomepageView;
    }

    public CouponSummaryView(Context context) {
        super(context);
    }

    public final void bind(BuyExtraData buyExtraData, BigDecimal difference) {
        // compareTo ignores scale, so 0.00 counts as zero and, like a negative difference, shows
        // the threshold message.
        int result = difference.compareTo(BigDecimal.ZERO);
        if (result > 0) {
            // For a difference of 50, the formatted price is put into the template, and that same
            // substring is then found again for colouring.
            PriceFormatter priceFormat = PriceFormatBuilder.from(difference);
            priceFormat.applyFormat = true;
            String priceText = priceFormat.toString();
            Object[] textArray = {priceText};
            String text = getResources().getString(StringIds.shoppingcart_threshold_buy_extra_difference, textArray);
            // Highlight the missing amount inside the message.
            int startIndex = text.indexOf(priceText);
            int endIndex = startIndex + priceText.length();
            SpannableString content = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(ThemeManager.getInstance().resolveDefaultColor(getResources().getColor(ColorResources.cms_color_regularRed)));
            content.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            differenceView.setText(content);
            // A new listener replaces the previous one on every bind with a positive difference.
            goHomepageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PromotionNavigator.openHomepage(getContext());
                }
            });
            thresholdView.setVisibility(View.GONE);
            differenceView.setVisibility(View.VISIBLE);
            goHomepageView.setVisibility(View.VISIBLE);
        } else {
            // This branch leaves any earlier home-page listener in place but hides the view that
            // carries it.
            PriceFormatter thresholdFormat = PriceFormatBuilder.from(buyExtraData.getAmountThreshold());
            thresholdFormat.applyFormat = true;
            String thresholdText = getResources().getString(StringIds.shoppingcart_threshold_buy_extra_threshold, thresholdFormat.toString());
            thresholdView.setText(thresholdText);
            thresholdView.setVisibility(View.VISIBLE);
            differenceView.setVisibility(View.GONE);
            goHomepageView.setVisibility(View.GONE);
        }
        titleView.setText(buyExtraData.getTitle());
        // Whichever branch ran, the list is replaced in whole and the adapter is told that
        // everything changed.
        salePageAdapter.salePages = buyExtraData.getSalePageList();
        salePageAdapter.notifyDataSetChanged();
    }

}
