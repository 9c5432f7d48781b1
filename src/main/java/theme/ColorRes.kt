/*
 * Ids of the theme colours of the payment channel rows.
 */
package theme

import app.R

object ColorRes {
    @JvmField val cms_color_lightBlue = R.color.cms_color_lightBlue
    @JvmField val cms_color_regularBlue = R.color.cms_color_regularBlue
    @JvmField val cms_color_black = R.color.cms_color_black
    @JvmField val cms_color_black_200 = R.color.cms_color_black_200
    @JvmField val cms_color_black_220 = R.color.cms_color_black_220
}
