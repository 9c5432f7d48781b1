/*
 * A SizeUnit case with no data; decoding always yields this single object.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data object AutoSizeUnit : SizeUnit()
