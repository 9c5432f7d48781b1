/*
 * Builds encrypted shared preferences under an AES-256 GCM master key in the Android keystore,
 * falling back to FallbackSharedPreferences when that fails. A name already in the fallback map is
 * served from it without touching the keystore. After a security error, the first attempt deletes
 * the master key, clears every file listed in SharedPrefName and retries once. A second failure,
 * or any other error, returns the fallback. Every failure is logged and recorded through
 * ErrorReporter.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.GeneralSecurityException
import java.security.KeyStore
import t4.ErrorReporter

internal class EncryptedPrefsFactory {

    companion object {

        @JvmStatic
        fun createEncryptedPrefs(
            context: Context,
            name: String,
            hasRetried: Boolean
        ): SharedPreferences {
            var sp: SharedPreferences

            if (FallbackSharedPreferences.instances.containsKey(name)) {
                return FallbackSharedPreferences.getInstance(name)
            }

            try {
                // The spec uses the default master-key alias with a 256-bit key, GCM and no
                // padding, usable to both encrypt and decrypt.
                val spec = KeyGenParameterSpec.Builder(
                    MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                    KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()


                val masterKey = MasterKey.Builder(context)
                    .setKeyGenParameterSpec(spec)
                    .build()

                // Keys are encrypted deterministically with AES256-SIV so that lookups by key
                // still work, while values use AES256-GCM.
                sp = EncryptedSharedPreferences.create(
                    context,
                    name,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )

            } catch (e: GeneralSecurityException) {

                // hasRetried limits the recursion to one retry.
                if (hasRetried) {
                    ErrorReporter.getInstance().log("generateEncryptedSharedPreferences retry fail")
                    ErrorReporter.getInstance().record(e)
                    sp = FallbackSharedPreferences.getInstance(name)
                } else {
                    ErrorReporter.getInstance().log("generateEncryptedSharedPreferences fail, then reset master key")
                    ErrorReporter.getInstance().record(e)
                    try {
                        // Deleting the entry lets MasterKey create a new key on the retry. Data
                        // written under the old key can't be decrypted anymore, so the listed
                        // preference files are wiped.
                        val keyStore = KeyStore.getInstance("AndroidKeyStore")
                        keyStore.load(null)
                        keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                        SharedPrefName.values().map {
                            context.getSharedPreferences(it.rawValue, Context.MODE_PRIVATE)
                                .edit().clear().commit()
                        }
                    } catch (e: Throwable) {
                        // A failed reset is only reported, and the retry below still runs.
                        ErrorReporter.getInstance().log("generateEncryptedSharedPreferences reset master key fail")
                        ErrorReporter.getInstance().record(e)
                    }

                    sp = createEncryptedPrefs(context, name, true)

                }

            } catch (t: Throwable) {
                // Errors outside GeneralSecurityException skip the key reset and go straight to
                // the fallback.
                ErrorReporter.getInstance().record(t)
                sp = FallbackSharedPreferences.getInstance(name)
            }
            return sp
        }
    }
}
