/*
 * Click handler that opens the NFT virtual product list through a web route. It ignores its
 * Context argument and navigates with the host's context instead.
 */
package app.brivanor.v3

import android.content.Context
import app.redirect.RedirectType
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import router.webRoute

/**
 * 開啟NFT虛擬商品列表
 */
internal class OpenVirtualProductLambda(private val v3Context: BrivaNorViewHost) :
    (Context) -> Unit {
    override fun invoke(p1: Context) {
        webRoute(
            VirtualProductArgs(RedirectType.NFTList).toBundle(),
            "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
        ).navigate(v3Context.context, null)
    }
}
