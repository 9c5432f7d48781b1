package pa;

/** Colour ids of the my-coupon view. */
public final class ColorRes {
    public static final int bg_coupon_detail = resources.R.color.bg_coupon_detail;
}
