/*
 * Bundles the visitor mode, optional entry and invite ids, two touchless sign-in flags and an
 * optional visitor as one VisitorIntent.
 */
package app.visitor

import com.mireno.data.legacy.models.Visitor

data class InitializeIntent(
    val mode: VisitorMode,
    val entryId: String?,
    val inviteId: String?,
    val isTouchlessSignInAvailable: Boolean,
    val isTouchlessSignInPresenceRequired: Boolean,
    val visitor: Visitor?
) : VisitorIntent()
