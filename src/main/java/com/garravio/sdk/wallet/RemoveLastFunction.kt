/*
 * Wraps a given ItemList as a zero-argument function; each invoke calls removeLast on that same
 * list, returning nothing.
 */
package com.garravio.sdk.wallet

import app.ui.ItemList
import kotlin.jvm.internal.FunctionReferenceImpl

class RemoveLastFunction(list: ItemList)
    : FunctionReferenceImpl(0, list, ItemList::class.java, "removeLast", "removeLast()V", 0),
    kotlin.jvm.functions.Function0<Any?> {
    override fun invoke() {
        (this.receiver as ItemList).removeLast()
    }
}
