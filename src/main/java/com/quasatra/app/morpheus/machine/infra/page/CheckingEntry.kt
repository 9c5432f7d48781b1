/*
 * Picks where the Checking state goes. With no config, the first identifier the machine has
 * chooses the transition. With a config present, the pre-entry step runs before completing, and
 * each branch that has an identifier logs at verbose level first.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class CheckingEntry (private val machine: PageStateMachine) : suspend (State<PageState.Checking>) -> ChangedState<PageState> {

    override suspend fun invoke(scope: State<PageState.Checking>): ChangedState<PageState> {
        return if (!machine.hasConfig()) {
            // The order is page id, then path, then tag, so a machine with both a path and a tag
            // takes PathTransition.
            when {
                machine.hasPageId() -> {
                    DCLogger.log(LogLevel.Verbose, PageIdLog(machine))
                    scope.override(PageIdTransition)
                }
                machine.hasPath() -> {
                    DCLogger.log(LogLevel.Verbose, PathLog(machine))
                    scope.override(PathTransition)
                }
                machine.hasTag() -> {
                    DCLogger.log(LogLevel.Verbose, TagLog(machine))
                    scope.override(TagTransition)
                }
                else -> scope.override(NoIdentifierTransition)
            }
        } else {
            DCLogger.log(LogLevel.Verbose, ConfigPresentLog(machine))

            machine.preEntryReady()

            scope.override(PreEntryComplete)
        }
    }

}
