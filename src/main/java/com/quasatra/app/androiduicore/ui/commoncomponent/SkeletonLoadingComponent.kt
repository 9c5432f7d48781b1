/*
 * The loading placeholder: grey blocks in the shape of a banner and a few lines of text.
 */
package com.quasatra.app.androiduicore.ui.commoncomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * Fills the space it is given, inset by 16 dp, and stacks a banner block over three text-line
 * blocks with 12 dp between them; the "skeleton" test tag lets UI tests find the placeholder while
 * content loads.
 */
@Composable
fun SkeletonLoadingComponent(modifier: Modifier) {
    // One light-grey background with 4 dp corners, shared by all four blocks; each block adds only
    // its own width and height.
    val block = Modifier.background(Color(0xFFE0E0E0), RoundedCornerShape(4.dp))
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp).testTag("skeleton"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Box(block.fillMaxWidth().height(160.dp))
        // The three line widths differ (80%, 60% and 70% of the row) so the blocks look like
        // ragged lines of text.
        Box(block.fillMaxWidth(0.8f).height(16.dp))
        Box(block.fillMaxWidth(0.6f).height(16.dp))
        Box(block.fillMaxWidth(0.7f).height(16.dp))
    }
}
