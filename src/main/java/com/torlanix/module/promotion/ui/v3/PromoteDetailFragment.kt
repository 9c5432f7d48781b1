/*
 * The promotion detail screen inside PromoteActivity: loads the promotion (arguments promotionid and
 * isshoppingcart) through PromotionDetailInfoViewModel and shows its title, kind and description.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.promotion.detail.PromotionDetailInfoViewModel
import promotion.PromotionKind
import promotion.R
import util.GridLayoutAction

class PromoteDetailFragment : Fragment(), GridLayoutAction {
    /**
     * Scoped to this fragment, so the view model and its loaded state survive a configuration
     * change.
     */
    private val viewModel: PromotionDetailInfoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.promote_detail_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = view.findViewById<TextView>(R.id.promote_detail_title)
        val kind = view.findViewById<TextView>(R.id.promote_detail_kind)
        val description = view.findViewById<TextView>(R.id.promote_detail_description)
        val progress = view.findViewById<ProgressBar>(R.id.promote_detail_progressbar)
        // The progress bar follows the loading flag: shown while true, gone while false.
        viewModel.loading.observe(viewLifecycleOwner) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.result.observe(viewLifecycleOwner) { state ->
            title.text = state.data?.title ?: getString(R.string.promote_detail_unavailable)
            // A state with no kind shows an empty kind line.
            kind.text = when (state.kind) {
                PromotionKind.RewardPoint -> getString(R.string.promote_detail_kind_reward_point)
                PromotionKind.Discount -> getString(R.string.promote_detail_kind_discount)
                null -> ""
            }
            description.text = state.data?.description ?: ""
        }
        // Loads only on first creation. After a configuration change the retained view model's
        // last values are redelivered to the new observers instead.
        if (savedInstanceState == null) {
            // Bundle.getInt returns 0 when the promotion id key is missing, so that case loads id
            // 0.
            viewModel.load(requireArguments().getInt("com.torlanix.promotedetail.promotionid"))
        }
    }

    /**
     * Always returns false, whatever the state of the screen.
     */
    override fun consumeBackPress(): Boolean = false
}
