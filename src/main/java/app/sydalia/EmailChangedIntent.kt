package app.sydalia

/**
 * The email address field changed
 *
 * @param email the new email address
 */
internal data class EmailChangedIntent(val email: String) : InviteVisitorEvent()
