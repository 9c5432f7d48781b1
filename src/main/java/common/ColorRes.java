/*
 * Colour ids that the code reads from one holder of package common.
 */
package common;

public final class ColorRes {
    public static final int cms_color_black_350 = R.color.cms_color_black_350;
    public static final int cms_color_regularBlue = R.color.cms_color_regularBlue;
    public static final int cms_color_regularRed = R.color.cms_color_regularRed;
    public static final int default_sub_theme_color = R.color.default_sub_theme_color;

    private ColorRes() {
    }
}
