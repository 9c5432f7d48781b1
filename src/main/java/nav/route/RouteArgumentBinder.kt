/*
 * Writes one declared route argument into a Bundle, preferring its parsed default value and
 * otherwise storing an explicit null or failing.
 */
package nav.route

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.ArgumentType
import com.torlanix.nineyirouter.routeargs.RouteArgument

internal class RouteArgumentBinder(
    private val argument: RouteArgument
) : (Bundle) -> Unit {

    override fun invoke(arguments: Bundle) {

        // A default spelled "@null" counts as no default, so it never reaches parseValue.
        val defaultValue = if (argument.hasDefault && argument.defaultValue != "@null") {
            argument.defaultValue
        } else {
            null
        }

        val valueClass = argument.valueClass
        val type = argument.type
        val key = argument.key


        if (defaultValue != null) {

            val argType = ArgumentType.of(type, valueClass)

            val value = argType.parseValue(defaultValue)

            argType.put(arguments, key, value)

            // A default that parses to null has still been stored by put. Control then falls
            // through to the optional-and-nullable check, which either stores null or throws.
            if (value != null) return
        }

        if (!argument.required && ArgumentType.of(type, valueClass).nullable) {
            ArgumentType.of(type, valueClass).putNull(arguments, key)
        } else {
            throw IllegalArgumentException("$key is required")
        }
    }
}
