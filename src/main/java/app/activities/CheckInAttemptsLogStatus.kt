package app.activities

/** What the check-in attempts log screen's state last did; parcelled by name. */
enum class CheckInAttemptsLogStatus {
    BASE,
    LOADING,
    REFRESH,
    LOADED_LOG,
    ERROR,
    /** The screen was recreated from a saved state: nothing is loaded again. */
    RESTORE,
}
