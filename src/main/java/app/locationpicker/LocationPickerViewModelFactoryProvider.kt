/*
 * Returns the activity's default ViewModelProvider.Factory, read each time this is invoked rather
 * than at construction.
 */
package app.locationpicker

import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity

internal class LocationPickerViewModelFactoryProvider(private val activity: LocationPickerActivity) :
    () -> Any {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
