/*
 * Describes a viewed page for tracking by its type, content source, title, id, detail and origin,
 * each serialized under a snake_case key.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The six fields are nullable but have no defaults, so decoding requires every key while accepting
 * null values.
 */
@Serializable
data class PageViewTrackingPayload(@SerialName("view_type")val viewType: String?,
                                   @SerialName("content_source")val contentSource:String?,
                                   @SerialName("view_title")val viewTitle: String?,
                                   @SerialName("view_id")val viewId: String?,
                                   @SerialName("view_detail")val viewDetail: String?,
                                   @SerialName("view_from")val viewFrom: String?,
                                   )
