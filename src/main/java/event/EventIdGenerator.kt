/*
 * A fresh id for one analytics event, sent to every tracker that reports it so they can be matched.
 */
package event

import java.util.UUID

object EventIdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
