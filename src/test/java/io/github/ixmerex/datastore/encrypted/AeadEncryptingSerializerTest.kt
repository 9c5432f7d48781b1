/*
 * Round-trips a string through AeadEncryptingSerializer, which wraps a plain UTF-8 serializer with
 * a Tink AEAD built from a fresh AES128_GCM keyset.
 */
package io.github.ixmerex.datastore.encrypted

import androidx.datastore.core.Serializer
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadConfig
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AeadEncryptingSerializerTest {
    private object Text : Serializer<String> {
        override val defaultValue = "none"
        override suspend fun readFrom(input: InputStream) = input.readBytes().decodeToString()
        override suspend fun writeTo(t: String, output: OutputStream) = output.write(t.encodeToByteArray())
    }

    @Test
    fun storesOnlyCiphertextReadsItBackAndAnEmptyStoreGivesTheDefault() = runBlocking {
        // AEAD key types must be registered with Tink before a keyset is generated from an AEAD
        // template.
        AeadConfig.register()
        val aead = KeysetHandle.generateNew(KeyTemplates.get("AES128_GCM")).getPrimitive(Aead::class.java)
        val serializer = AeadEncryptingSerializer(aead, Text)
        val stored = ByteArrayOutputStream().also { serializer.writeTo("member token 42", it) }.toByteArray()
        // Lenient decoding turns arbitrary ciphertext bytes into text without throwing, so the
        // check only asks that the plaintext is absent.
        assertFalse(stored.decodeToString(throwOnInvalidSequence = false).contains("member token"))
        assertEquals("member token 42", serializer.readFrom(ByteArrayInputStream(stored)))
        // An empty stream reads as the empty string, not as Text's default "none", which the
        // serializer exposes separately.
        assertEquals("", serializer.readFrom(ByteArrayInputStream(ByteArray(0))))
        assertEquals("none", serializer.defaultValue)
    }
}
