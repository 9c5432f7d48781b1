/*
 * Ids of the shop's shared colours.
 */
package common

object ColorRes {
    @JvmField val cms_color_regularBlue = R.color.cms_color_regularBlue
    @JvmField val cms_color_regularRed = R.color.cms_color_regularRed
}
