package autosignin

/**
 * What the auto sign-in screen shows.
 */
enum class StatusType {
    BASE
}
