/*
 * Spacings in dp.
 */
package sharedresources

object DimenResources {
    const val mmiddle_space = 12
    const val shop_home_top_margin = 8
}
