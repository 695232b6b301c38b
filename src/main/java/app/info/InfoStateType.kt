package app.info

/**
 * What the info screen shows.
 */
enum class InfoStateType {
    BASE,
    RESTORE,
    LOADING,
    ANNOUNCEMENT,
    LOADING_MARK_AS_SAFE,
    MARKED_AS_SAFE,
    END_TAKE_OVER_SUCCESS,
    ERROR
}
