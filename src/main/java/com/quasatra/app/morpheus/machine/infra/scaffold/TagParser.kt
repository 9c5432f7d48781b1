/*
 * Reads a route's tags: the ones that name a body dialog.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

class TagParser {
    /** The tags that name a dialog ("dialog:<name>" or "dialog-<name>"), blank ones and repeats dropped. */
    fun filterDialogTags(tags: List<String>): List<String> =
        tags.filter { it.isNotBlank() && DIALOG_TAG.containsMatchIn(it) }.distinct()

    private companion object {
        val DIALOG_TAG = Regex("^dialog[:\\-]", RegexOption.IGNORE_CASE)
    }
}
