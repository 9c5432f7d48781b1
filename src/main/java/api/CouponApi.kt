package api

import io.reactivex.functions.Consumer
import logging.ErrorLogger

/** The coupon API's shared error hook: a failed coupon call is logged. */
class CouponApi {
    val errorConsumer: Consumer<Throwable> = Consumer { ErrorLogger.log(it) }
}
