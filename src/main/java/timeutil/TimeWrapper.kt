/*
 * A time in epoch milliseconds.
 */
package timeutil

class TimeWrapper(val value: Long)
