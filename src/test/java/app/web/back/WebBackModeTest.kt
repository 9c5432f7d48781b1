/*
 * Checks that Gson maps the server strings "JsiBack" and "Close" onto the WebBackMode and
 * CloseBackMode enum constants.
 */
package app.web.back

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class WebBackModeTest {
    /**
     * A holder with nullable fields for Gson to fill from the JSON names back and close.
     */
    class Modes(val back: WebBackMode?, val close: CloseBackMode?)

    @Test
    fun modesReadTheServerNames() {
        val modes = Gson().fromJson("""{"back":"JsiBack","close":"Close"}""", Modes::class.java)
        assertEquals(WebBackMode.JsiBack, modes.back)
        assertEquals(CloseBackMode.Close, modes.close)
    }
}
