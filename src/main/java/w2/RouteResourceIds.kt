/*
 * Room type converter of AgathaLogDao: a row's data map is stored as a JSON text.
 */
package w2

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RouteResourceIds {
    @TypeConverter
    fun fromData(data: Map<String, String>): String = Gson().toJson(data)

    @TypeConverter
    fun toData(json: String): Map<String, String> =
        Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()
}
