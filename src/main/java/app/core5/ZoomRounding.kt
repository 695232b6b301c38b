package app.core5

import kotlin.math.round

/** Rounds map zoom values to a step. */
object ZoomRounding {
    /** [value] to the nearest multiple of [step], e.g. 0.74 to 0.7 in steps of 0.1. */
    fun roundTo(value: Float, step: Float): Float = round(value / step) * step
}
