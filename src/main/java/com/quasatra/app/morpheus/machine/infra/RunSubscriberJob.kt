/*
 * Suspends while the entry's SubscribeUnit runs its executeFun; the entry key is not read.
 */
package com.quasatra.app.morpheus.machine.infra

internal suspend fun runSubscriberJob(entry: Map.Entry<String, SubscribeUnit>){
     entry.value.executeFun()
}
