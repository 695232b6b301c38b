/*
 * Reports a tapped workplace group and its adapter position; GroupViewHolder builds it on each row
 * click.
 */
package app.schedule.invite

import com.mireno.app.ui.models.WorkplaceGroup

data class GroupFilterSelectedIntent(
    val group: WorkplaceGroup,
    val position: Int
) :
    ScheduledInviteIntent()
