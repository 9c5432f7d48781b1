/*
 * Two visibility states for the skeleton loading overlay drawn above content.
 */
package com.quasatra.app.androiduicore.presentation.context

enum class SkeletonState{
    Show, Dismiss
}
