/*
 * Intent that carries a permission and an optional entry location id.
 */
package permission.ui

import com.mireno.app.ui.screens.permission.permission.fragments.Permission

data class InitArgumentsIntent(
    val permission: Permission,
    val entryLocationId: String?
) : PermissionIntent()
