package employeedetail

import androidx.recyclerview.widget.RecyclerView
import app.autosignin.adapter.ItemListener
import app.core4.startOfDay
import app.oblevik.CapacityViewHolder
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailFragment
import java.util.Date

/**
 * The item listener of the employee detail schedule: a tapped day goes to [fragment]'s view model
 * as a ScheduleDateSelectedIntent (ClickDispatcher2 kinds 25 and 26).
 */
class ClickableItemListener(val fragment: EmployeeDetailFragment) : ItemListener {

    /** A tapped day card (CapacityViewHolder kind 2, whose item is the day): the start of that day is selected. */
    fun onItemClick(holder: RecyclerView.ViewHolder) {
        val date = (holder as CapacityViewHolder).boundItem as Date
        fragment.viewModel.handleAction(ScheduleDateSelectedIntent(startOfDay(date)))
    }
}
