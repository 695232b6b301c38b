/*
 * Setup intent carrying each permission's Boolean result, keyed by permission string.
 */
package app.ui.vr

data class PermissionRequestResultIntent(val permissionsMap: Map<String, @JvmSuppressWildcards Boolean>) : VirtualAssistantSetupIntent()
