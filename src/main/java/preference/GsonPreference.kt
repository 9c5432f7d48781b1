/*
 * A property delegate that keeps a value as Gson JSON in a String preference: reads parse the stored
 * JSON as the given type, writes store the value's JSON.
 */
package preference

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class GsonPreference<T>(
    private val value: SharedPreferenceValue<String>,
    private val type: Type
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        Gson().fromJson(value.getValue(thisRef, property), type)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value.setValue(thisRef, property, Gson().toJson(value))
    }
}
