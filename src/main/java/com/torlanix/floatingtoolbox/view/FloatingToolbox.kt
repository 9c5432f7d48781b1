/*
 * The floating tool box over a screen's content.
 */
package com.torlanix.floatingtoolbox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FloatingToolbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
