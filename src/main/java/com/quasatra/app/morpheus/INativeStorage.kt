/*
 * Contract for untyped native storage reads and callback-completed writes.
 */
package com.quasatra.app.morpheus

interface INativeStorage {

    fun read(data: Any?): Any?
    fun write(any: Any?, onDone: () -> Unit)
}
