package pa;

/** Layout ids of the my-coupon view. */
public final class LayoutRes {
    public static final int my_coupon = resources.R.layout.my_coupon;
}
