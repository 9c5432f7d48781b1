/*
 * Encrypts and decrypts the DataStore payload with a Tink Aead, while the delegate serializer does
 * the actual encoding.
 */
package io.github.ixmerex.datastore.encrypted

import androidx.datastore.core.Serializer
import com.google.crypto.tink.Aead
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * [com.google.crypto.tink.Aead] based serializer that encrypts and decrypts data using [com.google.crypto.tink]
 * library and delegates actual data serialization to [delegate]
 */
public class AeadEncryptingSerializer<T>(
    private val aead: Aead,
    override val delegate: Serializer<T>,
) : WrappingEncryptingSerializer<T>() {

    /**
     * Decrypts the whole input first, then lets the delegate parse the plaintext.
     */
    override suspend fun readEncryptedFrom(input: InputStream): T =
        delegate.readFrom(aead.newDecryptedStream(input))

    override suspend fun writeTo(t: T, output: OutputStream) {
        // Aead encrypts a complete byte array, so the delegate's output is buffered in full before
        // encryption.
        val bytes = ByteArrayOutputStream().use { baos ->
            delegate.writeTo(t, baos)
            baos.toByteArray()
        }
        output.write(aead.encrypt(bytes, null))
    }
}
