package brarodor

/**
 * The user goes back to scheduling to invite more people.
 */
object InviteMorePeopleIntent : InviteConfirmationIntent()
