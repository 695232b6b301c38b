package app.web

/**
 * What the web screen does next.
 */
enum class LoadUrlType {
    BASE,
    LOAD_URL,
    FINISH,
    FAILURE,
    SHOW_PHOTO_DIALOG
}
