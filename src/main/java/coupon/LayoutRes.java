/*
 * Gives the coupon module's code constants for its list, history and history-view layouts.
 */
package coupon;

/** Layout ids of the coupon module. */
public final class LayoutRes {
    public static final int coupon_list = resources.R.layout.coupon_list;
    public static final int coupon_history = resources.R.layout.coupon_history;
    public static final int coupon_history_view = resources.R.layout.coupon_history_view;
}
