/*
 * Builds a DataStore whose file holds the serializer's bytes encrypted with AES-256 GCM through
 * AeadEncryptingSerializer. The key is the app's master key in the Android keystore (the alias that
 * EncryptedPrefsFactory uses). Where the keystore can't be used, a key held in memory for the
 * process takes its place, as FallbackSharedPreferences does for the preferences. A file that no
 * longer decrypts (written under a lost key) reads as the serializer's default value and is
 * replaced on the next write.
 */
package io.github.ixmerex.security.crypto

import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.security.crypto.MasterKey
import com.google.crypto.tink.Aead
import com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient
import com.google.crypto.tink.subtle.AesGcmJce
import com.google.crypto.tink.subtle.Random
import io.github.ixmerex.datastore.encrypted.AeadEncryptingSerializer
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException

public fun <T> DataStoreFactory.createEncrypted(
    serializer: Serializer<T>,
    produceFile: () -> File,
): DataStore<T> = create(
    serializer = UnreadableAsCorrupt(AeadEncryptingSerializer(MasterKeyAead.aead, serializer)),
    corruptionHandler = ReplaceFileCorruptionHandler { serializer.defaultValue },
    produceFile = produceFile,
)

private object MasterKeyAead {
    private const val KEYSTORE_URI = "android-keystore://"

    val aead: Aead by lazy {
        try {
            AndroidKeystoreKmsClient.getOrGenerateNewAeadKey(KEYSTORE_URI + MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        } catch (e: Exception) {
            Log.w("EncryptedDataStore", "Android keystore unavailable, the key lasts for this process", e)
            AesGcmJce(Random.randBytes(32))
        }
    }
}

/** A decryption failure becomes a CorruptionException, which the corruption handler answers. */
private class UnreadableAsCorrupt<T>(private val delegate: Serializer<T>) : Serializer<T> {
    override val defaultValue: T get() = delegate.defaultValue

    override suspend fun readFrom(input: InputStream): T = try {
        delegate.readFrom(input)
    } catch (e: GeneralSecurityException) {
        throw CorruptionException("Cannot decrypt the store", e)
    }

    override suspend fun writeTo(t: T, output: OutputStream) = delegate.writeTo(t, output)
}
