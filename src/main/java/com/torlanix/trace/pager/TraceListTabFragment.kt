/*
 * Shows a tabbed pager of trace lists: favourites, browsing history and, when the app config
 * enables it, back-in-stock alerts. onCreate reads which tab to open first. onCreateView then
 * rebuilds the tab list, hands it to the pager adapter, jumps to that tab and attaches a
 * TabLayoutMediator that labels each tab from the same list. The shared list keeps page order and
 * title order identical. onViewCreated prepares the activity and sets the action bar title before
 * calling super.
 */
package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.config.AppConfig.AppConfigHolder
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.norvabex.NorvaBexFragment
import com.torlanix.trace.TraceSalePageListFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import app.ActivityUtils
import app.Strings
import databinding.TraceTabLayoutBinding
import resources.ColorRes
import theme.ThemeManager
import viewmode.ListMode
import kotlin.properties.Delegates

class TraceListTabFragment : ActionBarFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that span.
     */
    private var binding: TraceTabLayoutBinding? = null

    /**
     * Ordered pages, where each index is both the pager position and the tab position.
     */
    private val tabs = ArrayList<FragmentWrapper>()

    /**
     * 初始選取的分頁位置
     */
    private var initPosition: Int by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or no value under the key, this is 0, the favourites tab.
        this.initPosition = arguments?.getInt("tracePagerSelectedPosition") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TraceTabLayoutBinding.inflate(inflater, container, false).run {
            binding = this
            // Shown while the pages are built and hidden again at the end of this same call.
            tracePagerProgressBar.isVisible = true
            traceViewPager.apply {

                val adapter = TraceListTabPagerAdapter(
                    requireActivity(),
                    tabs.apply {
                        // The field outlives the view, so a second onCreateView would otherwise
                        // append duplicate tabs.
                        clear()
                        addAll(
                            listOf(
                                FragmentWrapper(
                                    TraceSalePageListFragment(),
                                    this@TraceListTabFragment.context?.getString(Strings.actionbar_title_favgood) ?: getString(Strings.actionbar_title_favgood)
                                ),
                                FragmentWrapper(
                                    NorvaBexFragment().apply {
                                        // The history list is told to run in History mode through
                                        // its arguments.
                                        arguments = Bundle().also { bundle ->
                                            bundle.putSerializable(
                                                "com.torlanix.extra.listMode",
                                                ListMode.History
                                            )
                                        }

                                    },
                                    getString(Strings.main_history)
                                )
                            )
                        )

                        // With the flag off there are two tabs, so only positions 0 and 1 exist;
                        // with it on, position 2 is the back-in-stock tab.
                        if (AppConfigHolder.getAppConfig().ENABLE_BACK_IN_STOCK_TRACKING) {
                            add(
                                FragmentWrapper(
                                    BackInStockFragment(),
                                    getString(Strings.product_mask_back_in_stock_alert)
                                )
                            )
                        }
                    }
                )

                // Swiping is disabled, so pages change only through the tab strip.
                isUserInputEnabled = false
                this.adapter = adapter

                // Runs after the adapter is assigned so the position refers to the pages just
                // added; false opens that tab without a scroll animation.
                setCurrentItem(initPosition, false)
            }
            // 分頁標題取自對應的 FragmentWrapper
            TabLayoutMediator(traceTab, traceViewPager) { tab, position ->
                tab.text = tabs[position].title
            }.attach()
            // The indicator colour comes from ThemeManager, given the regular red resource colour
            // as its argument.
            traceTab.setSelectedTabIndicatorColor(
                ThemeManager.getInstance().getThemeColor(
                    resources.getColor(
                        ColorRes.cms_color_regularRed,
                        context?.theme
                    )
                )
            )
            // The unselected text uses the faded black colour, and the selected text uses the same
            // theme colour as the indicator, so the active label matches it.
            traceTab.setTabTextColors(
                ThemeManager.getInstance().getTextColor(
                    resources.getColor(
                        ColorRes.cms_color_black_20,
                        context?.theme
                    )
                ),
                ThemeManager.getInstance().getThemeColor(
                    resources.getColor(
                        ColorRes.cms_color_regularRed,
                        context?.theme
                    )
                )
            )
            tracePagerProgressBar.visibility = View.GONE
            root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ActivityUtils.prepare(requireActivity())
        setActionBarTitle(
            context?.getString(Strings.actionbar_title_favgood)
                ?: getString(Strings.actionbar_title_favgood)
        )
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Pairs a page fragment with the text shown on its tab.
     */
    data class FragmentWrapper(
        val fragment: Fragment,
        val title: String
    )
}
