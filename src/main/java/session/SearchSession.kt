/*
 * The search the user is on: the query that the search screen last sent, read by the recommendation loaders.
 */
package session

object SearchSession {
    object Query {
        @Volatile
        private var query: String? = null

        fun current(): String? = query

        fun update(query: String?) {
            this.query = query
        }
    }
}
