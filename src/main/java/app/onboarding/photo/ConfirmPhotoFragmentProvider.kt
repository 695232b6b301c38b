package app.onboarding.photo

import com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoFragment

/**
 * Supplies, by [kind]: 0 the fragment's arguments, 1 the activity's view model store,
 * 2 the activity's default creation extras, otherwise the fragment itself.
 */
class ConfirmPhotoFragmentProvider(
    private val fragment: ConfirmProfilePhotoFragment,
    private val kind: Int,
) : () -> Any {
    /**
     * Kinds 1 and 2 call requireActivity, which throws IllegalStateException while the fragment is
     * not attached to an activity.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
        }
        1 -> {
            fragment.requireActivity().viewModelStore
        }
        2 -> {
            fragment.requireActivity().defaultViewModelCreationExtras
        }
        else -> {
            this.fragment
        }
    }
}
