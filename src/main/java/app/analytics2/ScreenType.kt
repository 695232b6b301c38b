package app.analytics2

/** What kind of screen a DatabaseHelper watches for taps: a whole activity or a dialog over one. */
enum class ScreenType {
    ACTIVITY,
    DIALOG,
}
