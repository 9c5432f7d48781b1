/*
 * A section of a sale page list; an Item holds one entry's content and extra.
 */
package sectionwrapper

open class SectionWrapper {
    class Item(val content: Any?, val extra: Any?) : SectionWrapper()
}
