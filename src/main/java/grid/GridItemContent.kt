/*
 * The sale page grid's adapter: a cell per sale page (picture, title, price). A tap posts a
 * SalePageListClickEvent on the app's event bus.
 */
package grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.event.salepagelistevent.SalePageListClickEvent
import priceformat.PriceFormatterFactory.PriceFormatBuilder
import qr.EventDispatcher
import util.ImageLoader

/**
 * Shows one cell for each element of items, in list order; no other state is kept between binds.
 */
class GridItemContent : RecyclerView.Adapter<GridItemContent.Holder>() {
    /**
     * The owner fills this list directly. Because the count and the binding both read it by
     * position, each change must be followed by a notify call on the adapter.
     */
    val items = ArrayList<SalePageShort>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(app.R.id.salepage_grid_image)
        val title: TextView = view.findViewById(app.R.id.salepage_grid_title)
        val price: TextView = view.findViewById(app.R.id.salepage_grid_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(app.R.layout.freegift_salepage_grid_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val salePage = items[position]
        // Uses PicUrl when present, otherwise the first entry of PicList; if both are null, null
        // is handed to the loader.
        ImageLoader.with(holder.itemView.context).load(holder.image, salePage.PicUrl ?: salePage.PicList?.firstOrNull())
        holder.title.text = salePage.Title
        // A null Price leaves the price text null, so the cell shows no price; otherwise the price
        // is formatted with its currency symbol.
        holder.price.text = salePage.Price?.let { PriceFormatBuilder.from(it).apply { showSymbol = true }.format().toString() }
        // The listener captures the sale page bound at this position, and a rebind replaces it, so
        // a recycled cell never posts an old item.
        holder.itemView.setOnClickListener { EventDispatcher.getDefault().post(SalePageListClickEvent(salePage)) }
    }

    override fun getItemCount(): Int = items.size
}
