package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import rx.DisposableHolder
import kotlin.coroutines.CoroutineContext

/**
 * The work of one screen on the main thread: coroutines launched in it and the Rx subscriptions added to its
 * disposables end when it is cancelled, and none starts after that.
 */
class LifecycleScope : CoroutineScope {
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job
    val disposables = DisposableHolder()

    init {
        job.invokeOnCompletion { disposables.clear() }
    }

    val isActive: Boolean
        get() = coroutineContext.isActive

    fun cancel() = job.cancel()
}
