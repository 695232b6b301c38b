package app.card

/** Where the check of one AutoCheckInType stands. */
enum class AutoCheckInStatus {
    PASS,
    FAIL,
    LOADING,
}
