package couponres;

/** Layout ids of the coupon exchange entry. */
public final class LayoutRes {
    public static final int coupon_exchange_entry = resources.R.layout.coupon_exchange_entry;
}
