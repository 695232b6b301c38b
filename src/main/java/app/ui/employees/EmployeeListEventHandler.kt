package app.ui.employees

import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListFragment

/**
 * Handle directory list events.
 *
 * The handler for list events. It just posts intents.
 *
 * @param fragment The Fragment whose view model receives the intents.
 */
class EmployeeListEventHandler(private val fragment: EmployeeListFragment, private val index: Int): (Any, Any) -> Unit
{
    override fun invoke(p1: Any, p2: Any)
    {
        // Index 0 handles favorite toggles; every other index handles group row clicks.
        when (index)
        {
            0 ->
            {
                // The casts only check the argument types. The position in p2 is dropped for
                // favorites but forwarded with group clicks.
                p1 as EmployeeListModel
                p2 as Int
                fragment.viewModel().dispatch(ToggleFavoriteIntent(p1))
            }
            else ->
            {
                p1 as WorkplaceGroup
                p2 as Int
                fragment.viewModel().dispatch(GroupRowClickIntent(p1, p2))
            }
        }
    }
}
