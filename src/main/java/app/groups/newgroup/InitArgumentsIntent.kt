/*
 * An intent that carries the dialog's starting mode and optional group id.
 */
package app.groups.newgroup

import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupMode

data class InitArgumentsIntent(
    val mode: NewGroupMode,
    val groupId: String?
) : NewGroupIntent()
