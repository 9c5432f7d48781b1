/*
 * Ids of the views of the promotion screens.
 */
package promotion

object IdResources {
    @JvmField val promote_freegift_detail_viewpager = R.id.promote_freegift_detail_viewpager
    @JvmField val promote_freegift_detail_indicator = R.id.promote_freegift_detail_indicator
    @JvmField val promote_freegift_detail_title = R.id.promote_freegift_detail_title
    @JvmField val promote_freegift_detail_desc_layout = R.id.promote_freegift_detail_desc_layout
    @JvmField val promote_freegift_detail_progressbar = R.id.promote_freegift_detail_progressbar
    @JvmField val promote_freegift_close = R.id.promote_freegift_close
    @JvmField val promote_toolbar_root = R.id.promote_toolbar_root
    @JvmField val content_frame = R.id.content_frame
}
