/*
 * The type of a declared route argument: parses its default from the XML text and puts values in a
 * Bundle. Strings and class-typed values may be null; numbers and booleans may not.
 */
package com.torlanix.nineyirouter.routeargs

import android.os.Bundle

class ArgumentType private constructor(private val type: String, private val valueClass: String?) {

    val nullable: Boolean get() = type == "string" || type == "class"

    fun parseValue(value: String): Any? = when (type) {
        "integer" -> value.toInt()
        "long" -> value.toLong()
        "float" -> value.toFloat()
        "boolean" -> value.toBooleanStrict()
        "class" -> parseEnum(value)
        else -> value
    }

    private fun parseEnum(value: String): Any? {
        val constants = Class.forName(valueClass ?: return null).enumConstants ?: return null
        return constants.first { (it as Enum<*>).name == value }
    }

    fun put(bundle: Bundle, key: String, value: Any?) {
        RouteArgsBundler.put(Any::class.java, bundle, value, key)
    }

    fun putNull(bundle: Bundle, key: String) {
        bundle.putString(key, null)
    }

    companion object {
        @JvmStatic
        fun of(type: String?, valueClass: String?): ArgumentType =
            ArgumentType(type ?: if (valueClass != null) "class" else "string", valueClass)
    }
}
