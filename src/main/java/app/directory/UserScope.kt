package app.directory

/** The parts of the coworker directory that a refresh reloads. */
enum class UserScope {
    /** Everyone in the company. */
    COMPANY,

    /** The people of the current location. */
    LOCATION,

    /** The signed-in user's own entry. */
    USER,
}
