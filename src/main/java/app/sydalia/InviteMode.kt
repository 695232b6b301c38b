package app.sydalia

/**
 * Whether the visitor invite form adds a new invite, edits one, or invites its visitor again (a new invite
 * filled in from the visitor, as the card detail's menu asks for it by name).
 */
enum class InviteMode {
    ADD_INVITE,
    EDIT_INVITE,
    INVITE_AGAIN
}
