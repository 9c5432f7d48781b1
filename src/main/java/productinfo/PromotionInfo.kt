/*
 * A promotion that a sale page takes part in, as its promotion list shows it.
 */
package productinfo

class PromotionInfo(val title: String)
