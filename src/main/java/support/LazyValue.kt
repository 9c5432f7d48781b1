package support

/** A value made by create when it is first read. */
class LazyValue(create: () -> Any) {
    val value: Any by lazy(create)
}
