/*
 * Builds the coupon detail screen. onCreateView reads the coupon id, slave id and source from the
 * fragment arguments and builds a DetailFragmentComponent on top of the shared CouponComponent. It
 * returns the DetailView that component provides, already wired to its presenter, to the activity
 * and to this fragment as action bar controller. onResume works on that same stored detailView, so
 * onCreateView must have run first.
 */
package com.torlanix.module.coupon.ui.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;

import core.StringRes;

import inject.Preconditions;

import components.CouponComponentHolder;
import components.DetailFragmentBuilder;
import components.CouponComponent;
import components.DetailFragmentComponent;

import detailview.DetailView;
import detailview.DetailPresenter;
import detailview.DetailViewModule;

public class DetailFragment extends RetrofitActionBarFragment {

    public DetailView detailView;
    public long couponId;
    public long slaveId;
    public String source;

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getArguments must be non-null here. A missing key yields 0 from getLong and null from
        // getString.
        couponId = getArguments().getLong("coupon_id");
        slaveId = getArguments().getLong("slave_id");
        source = getArguments().getString("from");

        // The module's root component must already be stored in CouponComponentHolder. Its self
        // field is the parent from which the detail component draws its shared dependencies.
        CouponComponent couponComponent = ((CouponComponent) CouponComponentHolder.component).self;
        DetailFragmentBuilder builder = new DetailFragmentBuilder();
        FragmentActivity activity = getActivity();
        builder.activity = activity;
        builder.couponId = couponId;
        builder.slaveId = slaveId;
        builder.source = source;
        // every builder value is required before the component can be created
        Preconditions.checkBuilderRequirement(builder.activity, Activity.class);
        Preconditions.checkBuilderRequirement(builder.couponId, Long.class);
        Preconditions.checkBuilderRequirement(builder.slaveId, Long.class);
        Preconditions.checkBuilderRequirement(builder.source, String.class);
        DetailViewModule detailViewModule = new DetailViewModule();
        DetailFragmentComponent detailFragmentComponent = new DetailFragmentComponent(couponComponent,
                detailViewModule, builder.activity, builder.couponId, builder.slaveId, builder.source);

        // The view and the presenter come from separate providers, so the presenter is attached by
        // hand before the view is returned.
        detailView = detailFragmentComponent.detailViewProvider.get();
        DetailPresenter presenter = detailFragmentComponent.detailPresenterProvider.get();
        detailView.setPresenter(presenter);
        detailView.setActivity(getActivity());
        detailView.setActionBarController(this);
        // This runs on every view creation, so the screen is tracked again each time the view is
        // rebuilt.
        detailView.screenTracker.trackScreen(detailView.getContext().getString(StringRes.ga_ecoupon_detail));
        return detailView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        DetailView detailView = this.detailView;
        // This runs on every return to the foreground, so the detail is reloaded on each resume
        // and not only the first time. The soft-input state is reset before the reload.
        detailView.keyboardHelper.removeWindowSoftInputState();
        detailView.refresh();
    }
}
