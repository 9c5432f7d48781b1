/*
 * One category of the category nav bar's path: its id and name.
 */
package navpath

data class CategoryNavItem(val id: Int, val name: String?)
