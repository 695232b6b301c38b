/*
 * Two invite kinds, scheduled and unscheduled, kept as an enum.
 */
package com.mireno.app.ui.screens.schedule.fragments.scheduling

import androidx.annotation.Keep

@Keep
enum class InviteType {
    SCHEDULED, UNSCHEDULED
}
