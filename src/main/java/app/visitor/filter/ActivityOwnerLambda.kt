/*
 * Supplies the hosting activity's view model store; requireActivity throws if detached.
 */
package app.visitor.filter

import androidx.lifecycle.ViewModelStore

class ActivityOwnerLambda(
    private val fragment: VisitorFilterFragment
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
