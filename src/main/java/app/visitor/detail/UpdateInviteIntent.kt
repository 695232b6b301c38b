/*
 * A VisitorDetailIntent whose visitor and both touchless flags may each be null.
 */
package app.visitor.detail

import com.mireno.data.legacy.models.Visitor

data class UpdateInviteIntent(
    val visitor: Visitor?,
    val isTouchlessSignInAvailable: Boolean?,
    val isTouchlessSignInPresenceRequired: Boolean?,
) : VisitorDetailIntent()
