/*
 * Supplies a value tied to a MapFragment, chosen by kind: the fragment itself, its activity's
 * ViewModelStore or default creation extras, or its arguments Bundle.
 */
package app.navigation

import androidx.fragment.app.Fragment
import com.mireno.app.ui.screens.maps.MapFragment

class MapFragmentProvider(
    private val fragment: MapFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            in 0..3, in 5..8, 11 -> fragment
            // requireActivity throws when the fragment is not attached, so kinds 9 and 10 work
            // only while it is attached.
            9 -> fragment.requireActivity().viewModelStore
            10 -> fragment.requireActivity().defaultViewModelCreationExtras
            4 -> {
                val fragment: Fragment = this.fragment
                val bundle = fragment.arguments
                // Kind 4 never returns null; missing arguments throw instead.
                if (bundle == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                bundle
            }
            else -> fragment
        }
    }
}
