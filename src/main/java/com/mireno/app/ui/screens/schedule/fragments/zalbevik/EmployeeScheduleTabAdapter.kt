/*
 * Supplies the employee schedule pager with one fragment per EmployeeSchedulePage entry, in
 * declaration order.
 */
package com.mireno.app.ui.screens.schedule.fragments.zalbevik

import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mireno.app.R
import zalbevik.EmployeeSchedulePageFragment as EmployeeScheduleFragment

class EmployeeScheduleTabAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = EmployeeSchedulePage.values().size

    /**
     * Each call runs the entry's lambda and returns a new fragment.
     */
    override fun createFragment(position: Int): Fragment =
        EmployeeSchedulePage.values()[position].fragmentBuilder.invoke()

    /**
     * The ordinal equals the position, so item ids stay stable only while the enum order is
     * unchanged; FragmentStateAdapter matches saved fragment state by these ids.
     */
    override fun getItemId(position: Int): Long = EmployeeSchedulePage.values()[position].ordinal.toLong()

    @Keep
    enum class EmployeeSchedulePage(
        @StringRes val titleResId: Int, val fragmentBuilder: () -> Fragment
    ) {
        SCHEDULED(R.string.scheduled, { EmployeeScheduleFragment(EmployeeScheduleMode.SCHEDULED) }),
        INVITE(R.string.invite, { EmployeeScheduleFragment(EmployeeScheduleMode.INVITE) })
    }
}
