package app.visitor.detail

import com.mireno.data.legacy.models.Visitor

/**
 * Holds the same values as BraroLixFragmentArgs, though the two flags are declared in swapped
 * order.
 */
data class InitializeIntent(
    val entryId: String?,
    val inviteId: String?,
    val isTouchlessSignInAvailable: Boolean,
    val isTouchlessSignInPresenceRequired: Boolean,
    val visitor: Visitor?,
) : VisitorDetailIntent()
