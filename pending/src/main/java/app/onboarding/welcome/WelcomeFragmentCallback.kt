package app.onboarding.welcome

import com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeFragment

/**
 * Callback of the WelcomeFragment whose work is chosen by the callback identifier.
 *
 * @param callbackIdentifier selects what the callback does when invoked
 */
class WelcomeFragmentCallback(
    private val fragment: WelcomeFragment,
    private val callbackIdentifier: Int
) : @JvmSuppressWildcards Function0<@JvmSuppressWildcards Any?> {
    /**
     * Identifiers 0 to 3 return the result of sendIntent. Identifiers 4 and 5 return the
     * activity's store and extras, which scope any view model built with them to the activity. Any
     * other identifier returns the fragment.
     */
    override fun invoke(): Any? = when (callbackIdentifier) {
        // dispatches intent to the viewModel
        0 ->
            fragment.welcomeViewModel.sendIntent(BundleData)
        1 ->
            fragment.welcomeViewModel.sendIntent(FeatureConfigManager)
        2 ->
            fragment.welcomeViewModel.sendIntent(EmployeeListPresenter(true))
        3 ->
            fragment.welcomeViewModel.sendIntent(EmployeeListPresenter(false))
        // provides the activity's view model store and creation extras, or the fragment itself
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
