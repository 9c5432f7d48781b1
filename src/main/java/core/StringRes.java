package core;

/** Shared string ids: the screen names that analytics reports. */
public final class StringRes {
    public static final int ga_ecoupon_detail = resources.R.string.ga_ecoupon_detail;
    public static final int fa_e_coupon_history = resources.R.string.fa_e_coupon_history;
}
