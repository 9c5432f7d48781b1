/*
 * A RelativeLayout that renders the coupon history states the presenter asks for. Loading clears
 * the list and shows the progress bar, data replaces the adapter's list, empty shows the empty
 * view, and an error opens a dialog. The data and empty paths notify the registered refreshed
 * listener. All fields are filled in from outside after construction.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import navigation.GoToCouponTabListener;

import viewmodel.CouponHistoryViewModel;

import java.util.ArrayList;

import resources.StringRes;

import couponhistory.CouponHistoryPresenterContract;
import couponhistory.CouponHistoryViewContract;
import couponhistory.CouponHistoryAdapter;

public final class CouponHistoryView extends RelativeLayout implements CouponHistoryViewContract {

    public CouponHistoryAdapter adapter;
    public CouponHistoryPresenterContract presenter;
    public CouponHistoryViewModel viewModel;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public View emptyView;
    public OnCouponHistoryRefreshedListener onCouponHistoryRefreshedListener;
    @Nullable
    public GoToCouponTabListener onGoToCouponTabListener;

    public CouponHistoryView(Context context) {
        super(context);
    }

    @Override
    public final void showLoading() {
        // Clears the adapter's current list in place. After showCouponHistory has run, that is the
        // same list object the presenter passed in.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showCouponHistory(ArrayList data) {
        // Stores the given list reference rather than a copy.
        adapter.items = data;
        emptyView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        // The refreshed listener must be set before this runs, because it is called without a
        // check.
        this.onCouponHistoryRefreshedListener.onCouponHistoryRefreshed();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        this.onCouponHistoryRefreshedListener.onCouponHistoryRefreshed();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showError(String errorMessage) {
        // Unlike the data and empty paths, the error path does not notify the refreshed listener.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(errorMessage);
        // A null click listener means the OK button only closes the dialog.
        alertDialogBuilder.setPositiveButton(StringRes.ok, null);
        alertDialogBuilder.show();

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(CouponHistoryPresenterContract presenter) {
        this.presenter = presenter;
    }

    public void setViewModel(CouponHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setOnGoToCouponTab(@Nullable GoToCouponTabListener onGoToCouponTab) {
        this.onGoToCouponTabListener = onGoToCouponTab;
    }

    public void setOnCouponHistoryRefreshedListener(OnCouponHistoryRefreshedListener listener) {
        this.onCouponHistoryRefreshedListener = listener;
    }

    public interface OnCouponHistoryRefreshedListener {
        void onCouponHistoryRefreshed();
    }
}
