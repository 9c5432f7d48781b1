package logdata

/** A slow-load report: the time taken (ms), the limits it was held against, and whether the timer fired. */
data class ThresholdLogData(val elapsed: Int, val threshold: Int, val interval: Int, val exceededInterval: Boolean)
