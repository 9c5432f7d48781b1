package coupon;

/** Layout ids of the coupon module. */
public final class LayoutRes {
    public static final int coupon_list = resources.R.layout.coupon_list;
}
