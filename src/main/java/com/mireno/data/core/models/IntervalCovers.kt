package com.mireno.data.core.models

/**
 * Whether this interval reaches from [other]'s start to its end (both ends inclusive); a null interval
 * covers nothing.
 */
infix fun Interval?.covers(other: Interval): Boolean =
    this != null && start <= other.start && endInclusive >= other.endInclusive
