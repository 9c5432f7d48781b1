package resources;

/** Shared string ids. */
public final class StringRes {
    public static final int ok = R.string.ok;
    public static final int alert_system_busy = R.string.alert_system_busy;
    public static final int coupon_claim_all_coupon = R.string.coupon_claim_all_coupon;
    public static final int coupon_claim_all_coupon_popup_title = R.string.coupon_claim_all_coupon_popup_title;
    public static final int coupon_unclaimed_coupon_count = R.string.coupon_unclaimed_coupon_count;
    public static final int coupon_receive_success = R.string.coupon_receive_success;
    public static final int ecoupon_dialog_promotion_i_know = R.string.ecoupon_dialog_promotion_i_know;
}
