package app.ui.home

/**
 * What the check-in action menu shows; RESTORE marks a state read back from saved instance state.
 */
enum class CheckInActionMenuLoadingType {
    BASE,
    RESTORE,
}
