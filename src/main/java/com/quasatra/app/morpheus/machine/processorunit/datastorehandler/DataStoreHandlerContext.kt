/*
 * The context of a data-store handler unit: its channel and, per operation, the event it takes and
 * the after-event it publishes.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase

data class DataStoreHandlerContext(
    override val id: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override val error: String? = null,
    override val timestamp: String? = null,
    val channel: String = "",
    val addAction: String? = null,
    val addAfterAction: String? = null,
    val deleteAction: String? = null,
    val deleteAfterAction: String? = null,
    val insertAction: String? = null,
    val insertAfterAction: String? = null,
    val emptyAction: String? = null,
    val emptyAfterAction: String? = null,
    val pushAction: String? = null,
    val pushAfterAction: String? = null,
) : ContextBase()
