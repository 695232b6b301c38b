package app.ui.employees

import android.view.View
import app.envoy.ui.EnvoyReturnEvent
import app.hilt.ui.DirectoryHiltSupport
import com.mireno.app.ui.screens.directory.activities.DirectoryActivity
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment
import com.mireno.app.ui.screens.envoy.EnvoyActivity

/**
 * Click listener for the employee list screen.
 *
 * Dispatches the action selected by [index]; the first one leaves the list
 * through the view model of the hosting activity.
 *
 * @property fragment The parent fragment.
 * @property index Selects which action a click performs.
 */
class EmployeeListClickListener(private val fragment: EmployeeListFragment, private val index: Int): View.OnClickListener
{
    // Runs on every click of the view it is attached to; the view argument is never read.
    override fun onClick(v: View?)
    {
        // Only 0 and 1 select their own action; every other index falls through to the last
        // branch.
        when (index)
        {
            0 ->
            {
                // If the hosting activity is neither type, or the fragment is detached and
                // activity is null, the click does nothing.
                when (fragment.activity)
                {
                    is EnvoyActivity -> fragment.envoyViewModel.dispatch(EnvoyReturnEvent)
                    is DirectoryActivity -> fragment.directoryViewModel.dispatch(DirectoryHiltSupport)
                }
            }
            1 ->
            {
                fragment.viewModel().dispatch(HeaderListItem)
            }
            else ->
            {
                fragment.viewModel().dispatch(ErrorListItem)
            }
        }
    }
}
