package inject

import providers.Provider2

/** A provider that always hands out the one instance that it was made with. */
class InstanceFactory<T>(private val instance: T) : Provider2<T> {
    override fun get(): T = instance
}
