package na;

/** Colour ids of the coupon screens. */
public final class ColorResources {
    public static final int cms_color_regularRed = resources.R.color.cms_color_regularRed;
    public static final int cms_color_black_94 = resources.R.color.cms_color_black_94;
}
