/*
 * Serves as the error handler for the member personal info flow. The cause is ignored, and nothing
 * is emitted to the receiving collector.
 */
package app.brivanor.v3

import ka.MemberPersonalInfoData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Error handler of the member personal info flow. It builds a flow that emits an empty
 * [MemberPersonalInfoData]; that flow is never collected.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun FlowCollector<Any?>.memberPersonalInfoErrorHandler(cause: Throwable) {
    flow { emit(MemberPersonalInfoData()) }
}
