package deliveries

/**
 * How a delivery row shows when it was received: a relative date or the clock time.
 */
enum class TimeFormat {
    RELATIVE,
    TIME
}
