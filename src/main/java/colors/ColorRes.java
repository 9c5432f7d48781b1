/*
 * Colour ids that the CMS-styled Compose screens read from one holder.
 */
package colors;

public final class ColorRes {
    public static final int cms_color_black_20 = common.R.color.cms_color_black_20;
    public static final int cms_color_black_94 = common.R.color.cms_color_black_94;
    public static final int cms_color_black_350 = common.R.color.cms_color_black_350;

    private ColorRes() {
    }
}
