package app.home.passview

import kotlin.jvm.internal.Lambda
import passes.GeneratePassIntent as ScreenEvent
import passes.LoadConnectedPropertiesIntent as DependencyEvent

/**
 * Dispatches screen events to the view model (kinds 0 and 1) or supplies the fragment itself
 * as the view model store owner (any other kind).
 */
internal class PassViewEventLambda(private val fragment: PassViewFragment, private val kind: Int) : Lambda<Any>(0), Function0<Any> {

    /**
     * Kinds 0 and 1 dispatch an event and return Unit; any other kind returns the fragment, which
     * PassViewFragment casts to ViewModelStoreOwner.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                fragment.viewModel.dispatchAction(DependencyEvent)
                Unit
            }
            1 -> {
                fragment.viewModel.dispatchAction(ScreenEvent)
                Unit
            }
            else -> fragment
        }
    }
}
