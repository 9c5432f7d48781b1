/*
 * Serializable thumbnail layout choice, encoded by its lowercase constant names.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * Specifies if the thumbnail is shown as a grid of thumbnails or one thumbnail image per row
 */
@Serializable
enum class ThumbnailType {
    grid,
    row,
    /**
     * A third value beyond the two layouts described above.
     */
    none
}
