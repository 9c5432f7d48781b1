package coupon;

/** String ids of the coupon module. */
public final class StringRes {
    public static final int coupon_take_login_dialog_message = resources.R.string.coupon_take_login_dialog_message;
}
