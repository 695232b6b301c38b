package app.sydalia

/**
 * Whether the visitor invite form adds a new invite or edits one.
 */
enum class InviteMode {
    ADD_INVITE,
    EDIT_INVITE
}
