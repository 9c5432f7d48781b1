/*
 * One row of a CMS module list: its view type, its key and the data it shows.
 */
package w6

interface CmsModuleItem {
    fun getType(): Int
    fun getKey(): String?
    fun getData(): Any?
}
