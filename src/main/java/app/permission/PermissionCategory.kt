package app.permission

/** What the permission screen does next; PermissionFragment acts on the request, navigate and granted types. */
enum class PermissionCategory {
    BASE,
    ONBOARDING,
    ASK_PERMISSION,

    /** Ask the system for the state's requested permissions. */
    REQUEST_PERMISSION,

    /** Go on to the state's destination (onboarding). */
    NAVIGATE,

    /** Return the answer to the calling activity. */
    PERMISSION_GRANTED
}
