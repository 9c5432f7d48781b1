/*
 * Colour ids that the product page header reads from one holder of package basemodule.
 */
package basemodule;

public final class ColorRes {
    public static final int cms_color_black_20 = resources.R.color.cms_color_black_20;
    public static final int cms_color_black_94 = resources.R.color.cms_color_black_94;
    public static final int cms_text_default_color = resources.R.color.cms_text_default_color;
    public static final int cms_color_regularRed = resources.R.color.cms_color_regularRed;

    private ColorRes() {
    }
}
