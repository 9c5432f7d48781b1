/*
 * Names two kinds of section, plain ordinary section or normal.
 */
package app.ui.section

enum class SectionKind {
    Section,
    Normal
}
