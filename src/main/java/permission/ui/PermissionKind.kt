package permission.ui

/** What the permission screen shows: nothing yet, a prompt for one permission, an error, or done. */
enum class PermissionKind {
    BASE,
    PROMPT_SCREEN_LOCK,
    PROMPT_BLUETOOTH,
    ERROR,
    COMPLETE,
}
