/*
 * After a successful set-default, rewrites the card list so that only the chosen card is default,
 * then emits a one-shot SetDefault event.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.LiveData
import app.ui.CardManageEvent
import app.ui.ListItem
import app.ui.SetDefaultResponse

internal class CardListUpdater(
    private val defaults: DefaultLambdas,
    private val item: ListItem
) : (SetDefaultResponse) -> Unit {

    override fun invoke(ignored: SetDefaultResponse) {
        val m: LiveData<List<ListItem>> = this.defaults.cardList
        val current = m.value
        // Cards are matched by id: the chosen card becomes default and any other default is
        // cleared. A null list stays null.
        defaults.cardList.value = current?.map { cardItem ->
            when {
                cardItem.id == item.id -> cardItem.copy(isDefault = true)
                cardItem.isDefault -> cardItem.copy(isDefault = false)
                else -> cardItem
            }
        }
        val c = defaults.event
        c.value = CardManageEvent.SetDefault
        // setValue delivers synchronously, so active observers see SetDefault, and clearing it at
        // once keeps the event from being replayed to observers that attach later.
        c.value = null
    }
}
