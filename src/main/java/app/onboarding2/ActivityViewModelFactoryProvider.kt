/*
 * Three function objects, each returning one of the activity's default view-model inputs: its
 * factory, its store and its creation extras. They match the producer shapes that a lazy
 * view-model lookup takes. Each call reads the activity's property again, so the value reflects
 * the activity at call time rather than at construction.
 */
package app.onboarding2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.mireno.app.ui.screens.onboarding.OnboardingActivity

internal class ActivityViewModelFactoryProvider(private val activity: OnboardingActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

internal class ActivityViewModelStoreProvider(private val activity: OnboardingActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

internal class ActivityCreationExtrasProvider(private val activity: OnboardingActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
