/*
 * Copies six resources.R.id values into constants of package pa, so code here reaches the
 * my-coupon view's ids through IdRes2.
 */
package pa;

/** View ids of the my-coupon view. */
public final class IdRes2 {
    /**
     * Each field holds the resources.R.id entry of the same name.
     */
    public static final int my_coupon_empty = resources.R.id.my_coupon_empty;
    public static final int my_coupon_empty_button = resources.R.id.my_coupon_empty_button;
    public static final int my_coupon_error = resources.R.id.my_coupon_error;
    public static final int coupon_common_action_button = resources.R.id.coupon_common_action_button;
    public static final int my_coupon_progressbar = resources.R.id.my_coupon_progressbar;
    public static final int my_coupon_recyclerview = resources.R.id.my_coupon_recyclerview;
}
