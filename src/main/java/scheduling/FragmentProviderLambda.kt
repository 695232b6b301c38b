package scheduling

import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment

/**
 * Kinds 0 and 1 return the fragment's arguments, 2 and 4 the activity's view model store,
 * 3 and 5 the activity's default creation extras, any other kind the fragment itself.
 */
class FragmentProviderLambda(
    private val ref: SchedulingFragment,
    private val kind: Int
) : () -> Any {
    override operator fun invoke(): Any = when (kind) {
        // Kinds 0 and 1 throw when the fragment has no arguments.
        0, 1 -> ref.arguments ?: throw IllegalStateException("Fragment $ref has null arguments")
        // requireActivity throws if the fragment isn't attached to an activity.
        2, 4 -> ref.requireActivity().viewModelStore
        3, 5 -> ref.requireActivity().defaultViewModelCreationExtras
        else -> ref
    }
}
