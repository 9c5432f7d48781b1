package providers

/** Hands out an instance of T. */
fun interface Provider2<T> {
    fun get(): T
}
