/*
 * The product page's second screen, below the first: the loaded sale page's title and its images' addresses.
 */
package com.torlanix.product.secondscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.product.ProductPageViewModel

class ProductSecondScreenFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(inflater.context)
        // The page's view model is the activity's, made by the page before its screens.
        ViewModelProvider(requireActivity())[ProductPageViewModel::class.java].salePageData.observe(viewLifecycleOwner) { page ->
            view.text = (listOf(page.getTitle()) + page.getImageList().mapNotNull { it.PicUrl }).joinToString("\n")
        }
        return view
    }
}
