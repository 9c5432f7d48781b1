/*
 * A CMS custom page in its plainest form: its title and a share button. Sharing (ShareCoroutine) asks for the
 * page's share URL, shows the share sheet and sends the share event; the button is usable again when it ends.
 * Below them, the page's recommend list (FavoriteLocationPresenter, RecommendAdapter) of the sale pages in
 * "recommendIds". Args: "pageId", "pageTitle", "recommendIds" (optional).
 */
package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.FavoriteLocationPresenter
import app.cms.ShareCoroutine
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import dn.LinkShare
import kotlinx.coroutines.launch

class CustomPageFragment : Fragment() {
    val pageId: String get() = requireArguments().getString("pageId").orEmpty()
    val pageTitle: String get() = requireArguments().getString("pageTitle").orEmpty()
    lateinit var shareButton: Button
        private set
    lateinit var recommendList: RecyclerView
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        shareButton = Button(context).apply {
            setText(R.string.cms_share)
            setOnClickListener { share() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = pageTitle })
            addView(shareButton)
            recommendList = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
            addView(recommendList)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ids = requireArguments().getStringArrayList("recommendIds") ?: return
        val presenter = FavoriteLocationPresenter(requireContext())
        viewLifecycleOwner.lifecycleScope.launch { recommendList.adapter = presenter.createAdapter(presenter.loadCards(pageTitle, ids)) }
    }

    private fun share() {
        shareButton.isEnabled = false
        val content = LinkShare.Content(pageTitle, "https://${AppConfig.getShopDomain()}/v2/cms/custompage/$pageId")
        lifecycleScope.launch { ShareCoroutine(true, content, this@CustomPageFragment).share() }
    }

    fun onShareFinished() {
        shareButton.isEnabled = true
    }
}
