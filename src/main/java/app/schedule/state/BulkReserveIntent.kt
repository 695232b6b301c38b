package app.schedule.state

import app.graphql.fragment.ErrorFragment
import app.schema.NewInviteInput
import com.mireno.app.ui.models.ScheduleDate

/**
 * Books all invites in [list] at once; [onStart] runs before the request, then one of [onSuccess] or [onError].
 */
data class BulkReserveIntent(val onStart: () -> Unit, val list: ArrayList<NewInviteInput>, val onSuccess: (List<ScheduleDate>, List<ErrorFragment>) -> Unit, val onError: () -> Unit) : ScheduleIntent()
