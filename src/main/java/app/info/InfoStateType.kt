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
    ERROR,
    // Steps the screen acts on once: the view model sets them for the screen's taps and loads.
    LOAD_ANNOUNCEMENT_FAIL,
    OPEN_ANNOUNCEMENT_MENU,
    OPEN_LINK,
    OPEN_SENT_LOG,
    CLOSE,
    DISMISS_HANDLER,
    ON_IMAGE_LOADED,
    ON_NO_IMAGE,
    SHOW_IMAGE_CONTENT_INDICATOR,
    SHOW_NETWORK_CONNECTING,
}
