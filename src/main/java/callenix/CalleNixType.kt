/*
 * Parses popup type strings, falling back to Manual for any unmatched value.
 */
package callenix

enum class CalleNixType(val value: String) {
    Manual("Manual"),
    CountDown("CountDown");

    companion object {
        fun fromValue(type: String): CalleNixType = values().find { it.value == type }
            ?: Manual
    }
}
