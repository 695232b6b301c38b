package app.locationpicker2

import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment

/**
 * Provides, depending on [kind], the [ViewModelStore][androidx.lifecycle.ViewModelStore] or the
 * default creation extras of the activity that owns this Fragment, or the Fragment itself.
 */
class ActivityViewModelStoreProvider(
    private val fragment: LocationPickerFragment,
    private val kind: Int,
) : () -> Any {
    /**
     * Kind 0 gives the activity's store, 1 its creation extras, and any other kind the fragment.
     * requireActivity throws IllegalStateException when the fragment is detached.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
