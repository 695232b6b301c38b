/*
 * Three invitation states; @Keep stops code shrinking from removing or renaming them.
 */
package com.mireno.app.ui.screens.schedule.fragments.employeeinvite

import androidx.annotation.Keep

@Keep
enum class InviteType {
    INVITED, SCHEDULED, UNSCHEDULED
}
