/*
 * Ids of the shop's shared colours.
 */
package resources

object ColorRes {
    @JvmField val cms_color_black_20 = R.color.cms_color_black_20
    @JvmField val cms_color_regularRed = R.color.cms_color_regularRed
}
