package pellenia

/**
 * What the buy-extra summary's retry and error-action adapters call back: retry runs the host's reload, and the
 * error action listener gets the error view's button press.
 */
class CouponHost(
    private val onRetry: () -> Unit,
    @JvmField val errorActionListener: ErrorActionListener
) {
    fun retry() = onRetry()

    fun interface ErrorActionListener {
        fun onAction()
    }
}
