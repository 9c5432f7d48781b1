/*
 * Checks NamedToken.toString: a named token prints its name, and an unnamed one falls back to the
 * default class name and hash form.
 */
package app.tag

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NamedTokenTest {
    @Test
    fun namedTokenPrintsItsNameAndAnUnnamedOneItsObjectString() {
        assertEquals("checkout", NamedToken("checkout").toString())
        assertTrue(NamedToken().toString().startsWith("app.tag.NamedToken@"))
    }
}
