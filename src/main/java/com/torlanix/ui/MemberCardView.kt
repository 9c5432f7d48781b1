/*
 * The member card shown in a sale page list section; its taps go through salepage.TaggedClickListener.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MemberCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
