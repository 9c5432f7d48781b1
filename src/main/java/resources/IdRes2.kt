/*
 * Ids of shared views.
 */
package resources

object IdRes2 {
    @JvmField val text_content = R.id.text_content
    @JvmField val gallery_item_image = R.id.gallery_item_image
}
