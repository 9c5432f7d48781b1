/*
 * The extras that open the promotion page; an empty bundle when there are none.
 */
package argument

import android.os.Bundle

class PromotionPageArgs(extras: Bundle?) {
    val bundle: Bundle = extras ?: Bundle()
}
