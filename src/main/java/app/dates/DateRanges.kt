package app.dates

import java.util.Date

/**
 * The later of [value] and [floor], kept within this date and [end]: the start a "start now"
 * range shows, never before the current block and never outside the day's bounds.
 */
fun Date.rangeBetween(end: Date, value: Date, floor: Date): Date {
    val later = if (value > floor) value else floor
    return when {
        later < this -> this
        later > end -> end
        else -> later
    }
}
