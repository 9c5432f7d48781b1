/*
 * The favourite box of the product page: a favourite button that knows the sale page it stands for.
 * A tap adds the page to the member's favourites, or removes it when it is already selected.
 */
package productpage.views

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.favorite.AddFavSuspend
import app.favorite.RemoveFavSuspend
import com.torlanix.base.views.custom.FavoriteButton
import kotlinx.coroutines.launch
import v3.AppServices

class FavoritePopBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FavoriteButton(context, attrs) {
    var viewType: String? = null
        private set
    var salePageId = 0
        private set

    init {
        setOnClickListener {
            val owner = findViewTreeLifecycleOwner() ?: return@setOnClickListener
            val add = !isSelected
            owner.lifecycleScope.launch {
                runCatching {
                    if (sessionStore == null) sessionStore = AppServices.getInstance().sessionStore()
                    if (add) AddFavSuspend(salePageId, this@FavoritePopBox).execute()
                    else RemoveFavSuspend(salePageId, this@FavoritePopBox).execute()
                    isSelected = add
                }
            }
        }
    }

    /** The analytics category of a favourite change made here. */
    fun setFrom(from: String) {
        gaCategory = from
    }

    fun setViewType(type: String) {
        viewType = type
    }

    fun setSaleProductInfo(title: String, price: Double, traceId: String?, imageUrl: String) {
        productName = title
        this.price = price
        this.traceId = traceId
        this.imageUrl = imageUrl
    }

    fun setSalePageId(salePageId: Int, isFavorite: Boolean) {
        this.salePageId = salePageId
        isSelected = isFavorite
    }
}
