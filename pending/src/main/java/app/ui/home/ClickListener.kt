/*
 * Turns a click into a check-in view model action, chosen by the switch value fixed at
 * construction.
 */
package app.ui.home

import android.view.View

internal class ClickListener(
    private val checkInActionMenuFragment: CheckInActionMenuFragment,
    private val switchCondition: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Values 0, 1 and 2 send the positive, negative and neutral button actions; any other
        // value, such as 7, sends Dismiss.
        when (switchCondition) {
            0 -> checkInActionMenuFragment.getCheckInViewModel().handleAction(PositiveButton)
            1 -> checkInActionMenuFragment.getCheckInViewModel().handleAction(NegativeButton)
            2 -> checkInActionMenuFragment.getCheckInViewModel().handleAction(NeutralButton)
            else -> checkInActionMenuFragment.getCheckInViewModel().handleAction(Dismiss)
        }
    }
}
