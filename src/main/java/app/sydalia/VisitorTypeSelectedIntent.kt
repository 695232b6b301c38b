/*
 * Invite-visitor event carrying the selected visitor flow id, possibly null.
 */
package app.sydalia

internal data class VisitorTypeSelectedIntent(
    val selectedVisitorFlowId: String?
) : InviteVisitorEvent()
