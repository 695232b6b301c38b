package com.mireno.data.core.models

/**
 * Whether this interval reaches from [other]'s start to its end (both ends inclusive); a null interval
 * covers nothing, and nothing covers a null interval.
 */
infix fun Interval?.covers(other: Interval?): Boolean =
    this != null && other != null && start <= other.start && endInclusive >= other.endInclusive
