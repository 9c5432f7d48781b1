/*
 * Maps view ids of the coupon list and coupon history layouts to constants the module's code
 * reads.
 */
package coupon;

/** View ids of the coupon module's layouts. */
public final class IdRes2 {
    /**
     * The coupon list's content, empty, error and progress views.
     */
    public static final int coupon_list_content = resources.R.id.coupon_list_content;
    public static final int coupon_list_empty = resources.R.id.coupon_list_empty;
    public static final int coupon_list_error = resources.R.id.coupon_list_error;
    public static final int coupon_list_progressbar = resources.R.id.coupon_list_progressbar;
    public static final int coupon_common_action_button = resources.R.id.coupon_common_action_button;
    /**
     * The coupon history layout's container, list, empty view and progress bar.
     */
    public static final int coupon_history_container = resources.R.id.coupon_history_container;
    public static final int coupon_history_list = resources.R.id.coupon_history_list;
    public static final int coupon_history_empty = resources.R.id.coupon_history_empty;
    public static final int coupon_empty_button = resources.R.id.coupon_empty_button;
    public static final int coupon_history_progressbar = resources.R.id.coupon_history_progressbar;
}
