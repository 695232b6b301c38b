/*
 * Intent asking for employee registrations between two dates, reporting back through four separate
 * outcome callbacks.
 */
package app.schedule.state

import java.util.Date

data class FetchEmployeeRegistrationIntent(
    val startDate: Date,
    val endDate: Date,
    val onPreload: () -> Unit,
    val onSuccess: () -> Unit,
    val onError: () -> Unit,
    val onNetworkError: () -> Unit
) : ScheduleIntent()
