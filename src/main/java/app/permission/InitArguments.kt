/*
 * An intent carrying the permission screen and an optional entry location ID.
 */
package app.permission

import com.mireno.app.ui.screens.permission.permission.fragments.Permission

data class InitArguments(val permission: Permission, val entryLocationId: String?): PermissionIntent()
