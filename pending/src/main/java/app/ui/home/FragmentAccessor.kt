/*
 * Acts as a no-argument function whose result depends on a fixed switch value: most cases return
 * the menu fragment's parent cast to a concrete fragment type, and one sends an action instead.
 */
package app.ui.home

import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import kotlin.jvm.internal.Lambda

internal class FragmentAccessor(
    private val checkInActionMenuFragment: CheckInActionMenuFragment,
    private val switchCondition: Int
): Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (switchCondition) {
        // The cast throws if the parent is missing or is another fragment type.
        0 -> checkInActionMenuFragment.parentFragment as SchedulingFragment
        1 -> checkInActionMenuFragment.parentFragment as HomeFragment
        2 -> checkInActionMenuFragment.parentFragment as HomeFragment
        // Case 3 sends FilterSelector and returns Unit; any value outside 0 to 4 returns the menu
        // fragment itself.
        3 -> {
            checkInActionMenuFragment.getCheckInViewModel().handleAction(FilterSelector)
            Unit
        }
        4 -> checkInActionMenuFragment.parentFragment as SchedulingFragment
        else -> checkInActionMenuFragment
    }
}
