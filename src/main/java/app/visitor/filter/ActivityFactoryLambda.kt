/*
 * Supplies the hosting activity's default view model factory, so models are created at activity
 * scope.
 */
package app.visitor.filter

import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda(
    private val fragment: VisitorFilterFragment
) : () -> ViewModelProvider.Factory {

    override operator fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory

}
