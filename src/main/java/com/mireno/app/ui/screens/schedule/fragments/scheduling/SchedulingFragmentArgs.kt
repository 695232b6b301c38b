package com.mireno.app.ui.screens.schedule.fragments.scheduling

import android.os.Bundle
import androidx.navigation.NavArgs
import java.util.Date

/**
 * The scheduling screen's navigation arguments, under the keys its callers put them
 * (ActionBraroDorToScheduling, the home cards): the day to open ("date", null for today), the
 * reservation to show, whether to invite more people, and whether a back button shows.
 */
data class SchedulingFragmentArgs(
    val date: Date? = null,
    val inviteMorePeople: Boolean = false,
    val reservationId: String? = null,
    val showBackButton: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("date", date)
        putBoolean("inviteMorePeople", inviteMorePeople)
        putString("reservationId", reservationId)
        putBoolean("showBackButton", showBackButton)
    }

    companion object {
        /** Every argument is optional; a missing one takes its default. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SchedulingFragmentArgs {
            bundle.setClassLoader(SchedulingFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            return SchedulingFragmentArgs(
                // ScheduleActivity hands the day as epoch milliseconds (0 when none), the home cards as a Date.
                date = when (val date = bundle.get("date")) {
                    is Long -> date.takeIf { it > 0 }?.let(::Date)
                    else -> date as Date?
                },
                inviteMorePeople = bundle.getBoolean("inviteMorePeople", false),
                reservationId = bundle.getString("reservationId"),
                showBackButton = bundle.getBoolean("showBackButton", false),
            )
        }
    }
}
