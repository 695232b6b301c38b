package app.bridera

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lazy initializer of the view models' store owner: [owner] yields it untyped (CallAssistanceEndFragment's
 * EndCallActionLambda case 2 returns the fragment itself), and this gives it as [ViewModelStoreOwner].
 */
class ViewModelStoreOwnerProducer(private val owner: () -> Any?) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = owner() as ViewModelStoreOwner
}
