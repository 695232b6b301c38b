/*
 * Carries the employee a user picked, dispatched as a ScheduleIntent.
 */
package zalbevik

import com.mireno.app.ui.models.EmployeeListModel

data class EmployeeSelectedIntent(val employee: EmployeeListModel) : ScheduleIntent()
