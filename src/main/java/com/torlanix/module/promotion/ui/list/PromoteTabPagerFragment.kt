package com.torlanix.module.promotion.ui.list

import androidx.fragment.app.Fragment

/** The tab pager that holds promotion lists; a list inside it keeps the standalone list's row spacing. */
class PromoteTabPagerFragment : Fragment()
