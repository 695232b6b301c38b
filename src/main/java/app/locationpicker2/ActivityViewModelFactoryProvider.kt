package app.locationpicker2

import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment

/**
 * Provides the default [ViewModelProvider.Factory][androidx.lifecycle.ViewModelProvider.Factory]
 * of the activity that owns the fragment.
 */
class ActivityViewModelFactoryProvider(
    private val fragment: LocationPickerFragment,
) : () -> Any {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so call this
     * only while the fragment is attached.
     */
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
