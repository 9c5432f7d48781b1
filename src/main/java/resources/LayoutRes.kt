/*
 * Ids of shared layouts.
 */
package resources

object LayoutRes {
    @JvmField val textview_with_dot = R.layout.textview_with_dot
    @JvmField val product_salepage_gallery_picture = R.layout.product_salepage_gallery_picture
}
