/*
 * The args bundle of the trades-order route (MyTradesOrderArgs takes no values, so the bundle is empty).
 */
package com.google.crypto.tink.aead

import android.os.Bundle
import com.torlanix.base.router.args.MyTradesOrderArgs

object t_2 {
    @JvmStatic
    fun a(args: MyTradesOrderArgs?): Bundle = Bundle()
}
