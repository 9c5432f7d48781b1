/*
 * Extra entries shown with the first screen's image pager, when enabled.
 */
package com.torlanix.product

class PagerExtraInfo(val isEnabled: Boolean, val items: List<String>)
