package app.visitor.filter2

/** Whose visitors the list shows: everyone's or only the user's own. */
enum class HostFilter {
    ALL_VISITORS,
    MY_VISITORS,
}
