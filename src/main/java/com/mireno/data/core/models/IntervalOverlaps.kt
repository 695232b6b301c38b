package com.mireno.data.core.models

/**
 * Whether this interval and [other] share some time: each starts before the other ends.
 * Intervals that only touch (one ends when the other starts) do not overlap.
 */
fun Interval.overlaps(other: Interval): Boolean = date < other.endDate && other.date < endDate
