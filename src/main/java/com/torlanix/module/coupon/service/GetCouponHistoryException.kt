package com.torlanix.module.coupon.service

/** Why the coupon history could not be shown: nothing used yet, or the backend's message. */
class GetCouponHistoryException(val errorType: ErrorType, val detail: String?) : Exception(detail) {
    enum class ErrorType { EMPTY, UNKNOWN }
}
