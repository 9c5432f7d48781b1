/*
 * States of a data-store handler unit: subscribing, then ready for its events.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

sealed class DataStoreHandlerState {
    data object Initializing : DataStoreHandlerState()
    data object Ready : DataStoreHandlerState()
}
