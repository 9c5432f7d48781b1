/*
 * Gives Glance an encrypted, file-backed DataStore that holds one BarcodeWidgetUiState per file
 * key. getDataStore builds the store from the nested serializer and the file that getLocation
 * names. The serializer stores state as UTF-8 JSON through Gson, with a type adapter registered
 * for the whole BarcodeWidgetUiState hierarchy. When there is no stored data, the state is
 * Default.
 */
package app.widget.barcode

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import com.google.gson.GsonBuilder
import com.torlanix.widget.adapter.MemberBarcodeUiStateTypeAdapter
import io.github.ixmerex.security.crypto.createEncrypted
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Store the state of all barcode widget instances.
 */
internal object BarcodeWidgetStateDefinition : GlanceStateDefinition<BarcodeWidgetUiState> {

    /**
     * Each call builds a new store object, and the factory wraps the serializer so the bytes on
     * disk are encrypted.
     */
    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<BarcodeWidgetUiState> =
        DataStoreFactory.createEncrypted(
            serializer = MemberBarcodeSerializer,
            produceFile = { getLocation(context, fileKey) }
        )

    override fun getLocation(context: Context, fileKey: String): File {
        // Adding the key to a fixed prefix gives each key its own file, for example key 7 maps to
        // BarcodeWidget_7.
        return context.dataStoreFile("BarcodeWidget_$fileKey")
    }

    private object MemberBarcodeSerializer : Serializer<BarcodeWidgetUiState> {
        override val defaultValue: BarcodeWidgetUiState
        get() = BarcodeWidgetUiState.Default

        /**
         * Registering a hierarchy adapter makes every subtype of BarcodeWidgetUiState go through
         * MemberBarcodeUiStateTypeAdapter.
         */
        private val gson = GsonBuilder()
            .registerTypeHierarchyAdapter(
                BarcodeWidgetUiState::class.java,
                MemberBarcodeUiStateTypeAdapter
            )
            .create()

        override suspend fun readFrom(input: InputStream): BarcodeWidgetUiState = withContext(Dispatchers.IO) {
            // Gson parses only after the whole stream has been read into text.
            val json = input.readBytes().toString(Charsets.UTF_8)
            gson.fromJson(json, BarcodeWidgetUiState::class.java)
        }

        override suspend fun writeTo(t: BarcodeWidgetUiState, output: OutputStream) = withContext(Dispatchers.IO) {
            val json = gson.toJson(t)
            output.write(json.toByteArray(Charsets.UTF_8))
        }
    }
}
