/*
 * A no-argument callable whose result depends on kind. Kind 0 builds the adapter with kind-0 and
 * kind-1 handlers, kind 1 finishes the activity, kinds 2 and 3 return the activity's view model
 * store and creation extras, and any other kind returns the fragment itself.
 */
package app.userdocument.review

import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewFragment

class ReviewFragmentSource(
    private val reviewFragment: ReviewFragment,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> DocumentFieldAdapter(
            ReviewActionHandler(reviewFragment, 0),
            ReviewActionHandler(reviewFragment, 1),
        )
        1 -> reviewFragment.requireActivity().finish()
        2 -> reviewFragment.requireActivity().viewModelStore
        3 -> reviewFragment.requireActivity().defaultViewModelCreationExtras
        else -> reviewFragment
    }
}
