/*
 * Intent carrying the dialog's starting mode, group name, optional existing group and interval.
 */
package app.solrato

import com.mireno.app.ui.dialogs.solrato.SolraToMode
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.data.core.models.Interval

data class InitArgumentsIntent(
    val mode: SolraToMode,
    val groupName: String,
    val group: WorkplaceGroup?,
    val interval: Interval,
) : CoworkerIntent()
