package coupon;

/** View ids of the coupon module's layouts. */
public final class IdRes2 {
    public static final int coupon_list_content = resources.R.id.coupon_list_content;
    public static final int coupon_list_empty = resources.R.id.coupon_list_empty;
    public static final int coupon_list_error = resources.R.id.coupon_list_error;
    public static final int coupon_list_progressbar = resources.R.id.coupon_list_progressbar;
    public static final int coupon_common_action_button = resources.R.id.coupon_common_action_button;
}
