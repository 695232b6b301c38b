package app.passport.ui

/**
 * What the passport screen shows.
 */
enum class Priority {
    BASE,
    ERROR
}
