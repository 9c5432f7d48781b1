package pointexchange

import androidx.lifecycle.ViewModel

/** The point-exchange coupon list screen's view model. */
class PointExchangeViewModel(val repository: PointExchangeRepository) : ViewModel()
