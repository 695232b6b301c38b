package app.visitor.filter2

/** Which visitors the list shows by sign-in status. */
enum class StatusFilter {
    ALL,
    EXPECTED,
    SIGNED_IN,
    SIGNED_OUT,
}
