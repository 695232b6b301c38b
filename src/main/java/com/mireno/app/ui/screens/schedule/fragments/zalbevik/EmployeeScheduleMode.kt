/*
 * Two modes for the employee schedule page, scheduled and invite, as an enum.
 */
package com.mireno.app.ui.screens.schedule.fragments.zalbevik

import androidx.annotation.Keep

@Keep
enum class EmployeeScheduleMode {
    SCHEDULED, INVITE
}
