/*
 * Posted on the app's event bus when a sale page of a sale page list is tapped.
 */
package com.torlanix.event.salepagelistevent

import com.torlanix.data.model.salepage.SalePageShort

class SalePageListClickEvent(val salePageShort: SalePageShort)
