/*
 * Values kept for the rest of the app's run (the last product seen), read by the screens that report them.
 */
package util

class SessionParams private constructor() {
    private val values = HashMap<String, String>()

    fun put(key: String, value: String) {
        values[key] = value
    }

    companion object {
        private val instance = SessionParams()

        @JvmStatic
        fun getInstance(): SessionParams = instance
    }
}
