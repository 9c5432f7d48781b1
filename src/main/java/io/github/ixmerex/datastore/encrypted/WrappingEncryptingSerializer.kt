/*
 * A DataStore serializer that wraps another: reading decrypts before the delegate parses, and the default value is
 * the delegate's.
 */
package io.github.ixmerex.datastore.encrypted

import androidx.datastore.core.Serializer
import java.io.InputStream

public abstract class WrappingEncryptingSerializer<T> : Serializer<T> {
    public abstract val delegate: Serializer<T>

    override val defaultValue: T
        get() = delegate.defaultValue

    override suspend fun readFrom(input: InputStream): T = readEncryptedFrom(input)

    public abstract suspend fun readEncryptedFrom(input: InputStream): T
}
