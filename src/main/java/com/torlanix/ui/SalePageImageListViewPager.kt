/*
 * The pager of a sale page's images.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class SalePageImageListViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
