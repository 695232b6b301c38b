package app.signup.flow

/**
 * What the sign-up form shows. SignUpEventHandler branches on the ordinal: 1 error, 3 input
 * checked (submit enabled while valid), 4 loading, 5 completed (on to the confirmation),
 * 6 open the link in a browser.
 */
enum class NoticeKind {
    BASE,
    ERROR,
    DIALOG_DISPLAYED,
    INPUT_CHECKED,
    LOADING,
    NAVIGATION,
    OPEN_URL,
}
