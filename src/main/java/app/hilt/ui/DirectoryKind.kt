package app.hilt.ui

/**
 * What the directory screen does next.
 */
enum class DirectoryKind {
    BASE,
    INITIALIZED,
    EMPLOYEE_SELECTED,
    BACK_BUTTON,
}
