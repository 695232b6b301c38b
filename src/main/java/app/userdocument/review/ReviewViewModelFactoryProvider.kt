/*
 * Returns the hosting activity's default view model factory; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package app.userdocument.review

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewFragment

/**
 * Supplies the hosting activity's default view model factory.
 */
class ReviewViewModelFactoryProvider(
    private val fragment: ReviewFragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
