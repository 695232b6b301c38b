package app.ui.home

/**
 * Where the check-in action menu was opened from (home or office card); ERROR after a failed action.
 */
enum class Mode {
    HOME,
    OFFICE,
    ERROR,
}
