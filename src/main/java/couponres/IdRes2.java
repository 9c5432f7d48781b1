package couponres;

/** View ids of the coupon exchange entry's layout. */
public final class IdRes2 {
    public static final int coupon_exchange_entry_layout = resources.R.id.coupon_exchange_entry_layout;
    public static final int coupon_exchange_entry_goto_redeem = resources.R.id.coupon_exchange_entry_goto_redeem;
    public static final int exchange_entry_arrow = resources.R.id.exchange_entry_arrow;
}
