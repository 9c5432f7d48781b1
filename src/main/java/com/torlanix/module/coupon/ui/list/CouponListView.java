/*
 * A RelativeLayout that carries out the coupon list contract. The presenter calls its show methods
 * to switch among progress, empty, error and content states, to open claim-all, message, alert,
 * login, coupon and gift-coupon dialogs, and to refresh single rows. setPresenter also creates the
 * CouponListAdapter from the tracker, the key-in view and the three factories set earlier, then
 * attaches it to the RecyclerView. Those must therefore be assigned first, and setCouponList works
 * only afterwards. Every finished state (empty, error, content) reports completion through the
 * refreshed listener.
 */
package com.torlanix.module.coupon.ui.list;

import keyin.KeyInView;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import couponlist.CouponListAdapter;
import couponlist.CouponListContract;
import couponlist.CouponListPresenter;
import couponlist.ItemClickListener;
import couponlist.MessageDialogListener;
import couponlist.LoginDialogListener;
import couponlist.AlertDialogListener;
import couponlist.CouponDialogListener;
import couponlist.DismissListener;

import couponlist.CouponListFooterFactory;
import couponlist.CouponListHeaderFactory;
import couponlist.CouponListItemFactory;
import com.torlanix.module.coupon.service.CouponManager;

import java.util.List;

import resources.StringRes;

import claims.ClaimAllPositiveListener;

import dialogs.MessageDialogs;

import entity.GiftCouponItem;

import app.coupon.GiftCouponDialog;

import helpers.CouponAnalytics;

import items.CouponListItem;

import app.route.RouteFactory;

import tracking.CouponAnalyticsTracker;

/**
 * 優惠券列表
 */

public final class CouponListView extends RelativeLayout implements CouponListContract {
    /**
     * Passed as the second argument to the alert, login and coupon dialog listeners.
     */
    public static final int INITIAL_VALUE = 0;
    public View errorView;
    public ProgressBar progressBar;
    public View emptyView;
    public RecyclerView contentView;
    public Button actionButton;
    public CouponListAdapter adapter;
    public CouponListPresenter presenter;
    public CouponManager couponManager;
    public CouponListView.OnCouponListRefreshedListener refreshedListener;

    public CouponAnalyticsTracker pageHelper;
    public CouponAnalytics couponAnalytics;
    /**
     * This is read only in setPresenter, so setKeyInView must come before it for the adapter to
     * receive the value.
     */
    public KeyInView keyInView;

    public CouponListHeaderFactory headerFactory;
    public CouponListFooterFactory footerFactory;
    public CouponListItemFactory itemFactory;

    public CouponListView(Context context) {
        super(context);
    }

    @Override
    public final void showProgressBar() {
        showOnly(progressBar);
    }

    @Override
    public final void hideProgressBar() {
        // Hides only the progress bar and leaves the other children as they are.
        progressBar.setVisibility(GONE);
    }

    @Override
    public final void showEmptyView() {
        showOnly(emptyView);
        // Completion is reported after the view has been switched, so the listener sees the final
        // state.
        refreshedListener.onRefreshFinished();
    }

    @Override
    public final void showErrorView() {
        showOnly(errorView);
        refreshedListener.onRefreshFinished();
    }

    @Override
    public final void showCouponListContent() {
        // For example, an empty list shows the empty view, yet showOnly still keeps contentView
        // visible. A list with three items shows contentView alone.
        if (adapter.couponList.isEmpty()) {
            showOnly(emptyView);
        }
        else {
            showOnly(contentView);
        }
        // The adapter is notified on both branches, so it always reflects the list last given
        // through setCouponList.
        adapter.notifyDataSetChanged();
        refreshedListener.onRefreshFinished();
    }

    @Override
    public final void showClaimAllDialog(int claimCount) {
        // The count is formatted into the message as text. Pressing claim-all and dismissing go to
        // separate listeners that both hold this view.
        MessageDialogs.showTwoButtonDialog(
                getContext(),
                getContext().getString(StringRes.coupon_claim_all_coupon_popup_title),
                getContext().getString(StringRes.coupon_unclaimed_coupon_count, String.valueOf(claimCount)),
                getContext().getString(StringRes.coupon_claim_all_coupon),
                new ClaimAllPositiveListener(this, 1),
                getContext().getString(StringRes.ecoupon_dialog_promotion_i_know),
                new DismissListener(this),
                false
        );
    }

    @Override
    public final void showMessage(String message, String messageEx) {
        String dialogMessage;
        // For example, message "A" with messageEx "B" shows "B", while messageEx null or empty
        // shows "A".
        if (messageEx != null && !messageEx.isEmpty()) {
            dialogMessage = messageEx;
        }
        else {
            dialogMessage = message;
        }
        MessageDialogs.showMessageDialog(getContext(), dialogMessage, new MessageDialogListener(this));
    }

    // shows the given view and the list content, hides every other child
    public final void showOnly(View target) {
        // The child count is read once before the loop. If target is null, no child matches it, so
        // only contentView stays visible.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child == target || child == contentView) {
                child.setVisibility(VISIBLE);
            }
            else {
                child.setVisibility(GONE);
            }
        }
    }

    @Override
    public final void showAlert(String message) {
        String dialogMessage;
        // Only null falls back to the system-busy text. Any non-null message is shown as given.
        if (message == null) {
            dialogMessage = getContext().getString(StringRes.alert_system_busy);
        }
        else {
            dialogMessage = message;
        }
        MessageDialogs.showMessageDialog(getContext(), dialogMessage, new AlertDialogListener(this, INITIAL_VALUE));
    }

    @Override
    public final void showReceiveSuccess() {
        Toast.makeText(getContext(), getContext().getString(StringRes.coupon_receive_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showToast(String message) {
        // Despite its name, this opens the same message dialog as showMessage, with no extra text.
        showMessage(message, null);
    }

    @Override
    public final void showLoginDialog() {
        MessageDialogs.showMessageDialog(getContext(), getContext().getString(coupon.StringRes.coupon_take_login_dialog_message), new LoginDialogListener(this, INITIAL_VALUE));
    }

    @Override
    public final void navigateToLogin() {
        RouteFactory.loginMainRoute().navigate(getContext(), null);
    }

    @Override
    public final void notifyCouponChanged(int position) {
        // The adapter row is one past the presenter's position, so coupon 0 is refreshed at
        // adapter row 1 and coupon 4 at row 5.
        adapter.notifyItemChanged(position + 1);
    }

    @Override
    public final void showCouponDialog(String contentString) {
        Context context = getContext();
        CouponDialogListener listener = new CouponDialogListener(this, INITIAL_VALUE);
        // The dialog is created by a static CouponManager method and shown at once.
        CouponManager.createCouponDialog(context, contentString, listener).show();
    }

    @Override
    public final void showGiftCouponDialog(GiftCouponItem giftCouponItem, String content) {
        // The anonymous behavior captures the item and the message. Its dismiss calls back into
        // the presenter, so the presenter must be set before this dialog opens.
        GiftCouponDialog.GiftCouponBehavior listener = new GiftCouponDialog.GiftCouponBehavior() {
            @Override
            public final void dismiss() {
                CouponListView.this.presenter.onGiftCouponDialogDismissed();
            }

            @Override
            public final String getMessage() {
                return content;
            }

            @Override
            public final void doConfirmNavigation() {
                GiftCouponItem item = giftCouponItem;
                // Confirming opens the detail route for this gift coupon's ids, with a fixed
                // source string.
                RouteFactory.couponDetailRoute(item.couponId, item.slaveId, "arg_from_direct_gift_coupon_list")
                        .navigate(CouponListView.this.getContext(), null);
            }
        };

        // The expiry is passed to the dialog as a long time value.
        new GiftCouponDialog(getContext(), giftCouponItem.expireDateTime.getTimeLong(), true, listener).show();
    }

    public void setCouponManager(CouponManager couponManager) {
        this.couponManager = couponManager;
    }

    public void setOnCouponListRefreshedListener(CouponListView.OnCouponListRefreshedListener listener) {
        this.refreshedListener = listener;
    }

    public void setKeyInView(KeyInView keyInView) {
        this.keyInView = keyInView;
    }

    public void setCouponAnalytics(CouponAnalytics couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    @Override
    public void setCouponList(List<CouponListItem> couponList) {
        // Stores the reference on the adapter without copying it or notifying the adapter. The
        // adapter must already exist, and showCouponListContent makes the change visible.
        adapter.couponList = couponList;
    }

    @Override
    public void setPresenter(CouponListPresenter presenter) {
        this.presenter = presenter;
        // Each call builds a new adapter and replaces the previous one, so a list stored in the
        // earlier adapter is lost.
        CouponListAdapter adapter = new CouponListAdapter(this.pageHelper, this.keyInView);
        this.adapter = adapter;
        adapter.headerFactory = this.headerFactory;
        adapter.footerFactory = this.footerFactory;
        adapter.itemFactory = this.itemFactory;
        // Item clicks are routed to a listener that holds this view.
        adapter.itemClickListener = new ItemClickListener(this);
        this.contentView.setAdapter(adapter);
    }

    public interface OnCouponListRefreshedListener {
        void onRefreshFinished();
    }

}
