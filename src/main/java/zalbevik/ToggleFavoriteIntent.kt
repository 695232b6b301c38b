/*
 * Carries one employee for the favorite toggle, dispatched as a ScheduleIntent.
 */
package zalbevik

import com.mireno.app.ui.models.EmployeeListModel

data class ToggleFavoriteIntent(val employee: EmployeeListModel) : ScheduleIntent()
