/*
 * What a scaffold item's content id names: a page by id, by path or by tag, or a component.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

enum class ContentIdType {
    PageId,
    PagePath,
    PageTag,
    ComponentId;

    companion object {
        /** The type named by a scaffold config ("pageId", "pagePath", ...); unknown names give null. */
        fun from(name: String?): ContentIdType? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
