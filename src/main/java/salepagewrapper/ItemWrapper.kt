/*
 * A row of the promotion sale page list: a sale page item, or the category filter row.
 */
package salepagewrapper

import com.torlanix.categorytree.multilayer.CategoryTreeItem

open class ItemWrapper

class CategoryWrapper(val item: CategoryTreeItem?) : ItemWrapper()
