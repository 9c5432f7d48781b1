/*
 * The kind of category that a sale page list shows.
 */
package category

enum class CategoryType {
    Shop
}
