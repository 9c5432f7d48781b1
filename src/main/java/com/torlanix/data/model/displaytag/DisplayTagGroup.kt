/*
 * A group of display tags (a group name and its tag texts) shown on a product card.
 */
package com.torlanix.data.model.displaytag

import com.torlanix.data.model.infomodule.InfoModuleDisplayTag

data class DisplayTagGroup(val group: String?, val tags: List<String>?) {
    companion object {
        fun from(tag: InfoModuleDisplayTag): DisplayTagGroup = DisplayTagGroup(tag.group, tag.tags)
    }
}
