/*
 * Turns an Aead ciphertext stream into an in-memory plaintext stream.
 */
package io.github.ixmerex.datastore.encrypted

import com.google.crypto.tink.Aead
import java.io.ByteArrayInputStream
import java.io.InputStream

internal fun Aead.newDecryptedStream(inputStream: InputStream): InputStream {
    // Empty input skips decryption and goes to the delegate unchanged.
    if (inputStream.available() == 0) return inputStream

    val text = decrypt(inputStream.readBytes(), null)
    return ByteArrayInputStream(text)
}
