package inject

/** Checks of the coupon screens' hand-written components. */
object Preconditions {
    /** A component builder's value must be set before its component is made. */
    @JvmStatic
    fun <T> checkBuilderRequirement(requirement: T?, clazz: Class<T>) {
        if (requirement == null) throw IllegalStateException(clazz.canonicalName + " must be set")
    }
}
