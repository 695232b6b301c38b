package employeedetail

import app.autosignin.adapter.ItemListener
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailFragment

/**
 * The item listener of the employee detail schedule: a tapped day goes to [fragment]'s view model
 * as a ScheduleDateSelectedIntent (ClickDispatcher2 kinds 25 and 26).
 */
class ClickableItemListener(val fragment: EmployeeDetailFragment) : ItemListener
