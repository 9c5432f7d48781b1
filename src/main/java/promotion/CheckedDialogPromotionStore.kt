/*
 * Keeps a list of integer IDs in private shared preferences, serialized as JSON through a
 * Gson-backed delegate.
 */
package promotion

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import preference.GsonPreference
import preference.SharedPreferenceValue

class CheckedDialogPromotionStore(private val context: Context) {

    /**
     * Opened lazily, so the context is only used on first access.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.torlanix.module.promotion.ui.v3.data.dialog.prefs", Context.MODE_PRIVATE
        )
    }

    /**
     * Defaults to an empty JSON list when nothing is stored. The TypeToken keeps the List<Int>
     * type available to Gson at runtime.
     */
    private var checkedDialogPromotionIdList by GsonPreference<List<Int>>(
        SharedPreferenceValue(
            prefs,
            "com.torlanix.module.promotion.ui.v3.data.dialog.prefs.checked.dialog",
            Gson().toJson(emptyList<Int>())),
        object : TypeToken<List<Int>>() {}.type
    )

}
