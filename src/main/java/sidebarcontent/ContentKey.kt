/*
 * Identifies an entry of the sidebar's content pane; it also keys the entry's grid cell, so it can
 * be kept in a Bundle.
 */
package sidebarcontent

import java.io.Serializable

data class ContentKey(val id: String) : Serializable
