/*
 * A server date as epoch milliseconds; the default is time 0.
 */
package com.torlanix.data.model.gson

data class TorlanixDate(val timeLong: Long = 0L)
