/*
 * An item of the sidebar's first layer, and the one that is selected.
 */
package section

class SectionItem(val title: String) {
    class Selected(val item: SectionItem)
}
