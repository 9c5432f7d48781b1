package core;

/** Shared colour ids. */
public final class ColorRes {
    public static final int cms_color_black_94 = resources.R.color.cms_color_black_94;
}
