/*
 * The app's loading indicator: a progress spinner shown while a screen waits for the server.
 */
package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class ProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)
