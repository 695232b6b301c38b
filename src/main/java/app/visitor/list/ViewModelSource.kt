package app.visitor.list

import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListFragment

/**
 * Supplies the activity's view model store or creation extras, or the fragment itself,
 * depending on [kind].
 */
internal class ViewModelSource(
    private val fragment: VisitorListFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        // Kinds 0 and 2 give the activity's store, 1 and 3 its creation extras, and any other
        // value gives the fragment.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }
}
