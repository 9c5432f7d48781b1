package session

import android.content.Intent
import nav.action.ActivityAction
import org.junit.Assert.assertEquals
import org.junit.Test

class ClearTopFlagSetterTest {
    @Test
    fun addsClearTopToTheFlagsAlreadySet() {
        val action = ActivityAction().apply { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }
        ClearTopFlagSetter().invoke(action)
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, action.flags)
    }
}
