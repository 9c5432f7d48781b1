/*
 * A token that may carry a name: toString returns the name string when kind is 1, otherwise the
 * default object string.
 */
package app.tag

class NamedToken {

    @JvmField
    var name: Any? = null

    /** 1 when created with a name, 0 otherwise. */
    @JvmField
    val kind: Int

    constructor() {
        kind = 0
    }

    constructor(name: String) {
        kind = 1
        this.name = name
    }

    override fun toString(): String {
        return when (kind) {
            1 -> this.name as String
            else -> super.toString()
        }
    }

    companion object {
        /**
         * A single mutable slot shared by all callers, and nothing here assigns it.
         */
        @JvmField
        var sharedInstance: NamedToken? = null
    }
}
