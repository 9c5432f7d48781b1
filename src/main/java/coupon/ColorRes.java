package coupon;

/** Colour ids of the coupon module. */
public final class ColorRes {
    public static final int bg_coupon_detail = resources.R.color.bg_coupon_detail;
}
