/*
 * Invite list event carrying a permission map whose key and value types are unspecified.
 */
package app.intents

data class VirtualFrontDeskPermissionRequestIntent(val permissionMap: Map<*, *>) : InviteListEvent()
