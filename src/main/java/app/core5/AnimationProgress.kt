package app.core5

import app.map.icons.AnimationDefaults

/**
 * Progress of a map marker animation of 500 ms, eased by the shared decelerate curve: 0 at [start],
 * 1 from 500 ms on.
 */
object AnimationProgress {
    fun progress(now: Long, start: Long): Float =
        AnimationDefaults.DECELERATE_INTERPOLATOR.getInterpolation(((now - start) / 500f).coerceIn(0f, 1f))
}
