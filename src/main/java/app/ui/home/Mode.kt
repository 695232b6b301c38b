package app.ui.home

/**
 * Where the check-in action menu was opened from (home or office card); ERROR after a failed
 * action. [analyticsValue] is the filter mode logged with the screen view.
 */
enum class Mode {
    HOME,
    OFFICE,
    ERROR,
    EMPLOYEE_SIGNED_OUT,
    ;

    val analyticsValue: String get() = name.lowercase()
}
