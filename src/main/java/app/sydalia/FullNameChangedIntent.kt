package app.sydalia

/**
 * The name field changed.
 *
 * @param fullName the new name
 */
internal data class FullNameChangedIntent(val fullName: String) : InviteVisitorEvent()
