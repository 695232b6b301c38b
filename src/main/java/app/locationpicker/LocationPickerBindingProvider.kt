/*
 * Supplies one of three activity-backed objects chosen by id: 0 inflates a
 * ToolbarContainerBinding, 1 returns the ViewModelStore, and any other id returns the default
 * creation extras.
 */
package app.locationpicker

import app.databinding.ToolbarContainerBinding
import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity

internal class LocationPickerBindingProvider(
    private val activity: LocationPickerActivity,
    private val id: Int
) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> ToolbarContainerBinding.inflate(activity.layoutInflater)
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
