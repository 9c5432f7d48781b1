/*
 * The shop's app bar: the material AppBarLayout that holds a screen's toolbar.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class NYAppBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppBarLayout(context, attrs)
