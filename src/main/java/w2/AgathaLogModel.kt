/*
 * One remote-log row: the event name, when it happened, its fields, and the request path (metaId) of the
 * metadata it is sent under.
 */
package w2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AgathaLogModel(
    val event: String,
    val timestamp: Long,
    val data: Map<String, String>,
    val metaId: String? = null,
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
)
