package app.groups.newgroup

/** Where creating or renaming a group stands. */
enum class NewGroupLoadState {
    BASE,
    RESTORE,
    LOADING,
    GROUP_RENAMED,
    ERROR,
}
