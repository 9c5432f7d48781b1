/*
 * Ids of the layouts of the promotion screens.
 */
package promotion

object LayoutResources {
    @JvmField val promote_freegift_deatil_layout = R.layout.promote_freegift_deatil_layout
    @JvmField val promote_activity = R.layout.promote_activity
}
