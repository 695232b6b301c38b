/*
 * Invite-visitor event carrying the updated private notes text.
 */
package app.sydalia

internal data class PrivateNotesChangedIntent(
    val privateNotes: String
) : InviteVisitorEvent()
