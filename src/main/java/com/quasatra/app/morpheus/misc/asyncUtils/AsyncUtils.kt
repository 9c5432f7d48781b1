/*
 * Launches all blocks concurrently and returns once every one finishes; supervisorScope keeps one
 * block's failure from cancelling the others.
 */
package com.quasatra.app.morpheus.misc.asyncUtils

import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

suspend fun awaitAll(vararg blocks: suspend () -> Unit) {
    supervisorScope {
        blocks.forEach { b ->
            launch { b() }
        }
    }
}
