/*
 * Provides zero-argument callbacks bound to a settings fragment, and type selects the behavior.
 * Types 0 to 2 send a user intent to the view model and return Unit. Types 3 and 4 return the
 * activity's ViewModelStore or its default creation extras. Any other type returns the fragment
 * itself.
 */
package app.permission.intents

import kotlin.jvm.internal.Lambda

class SettingsFragmentSupplier(private val fragment: SettingsFragment,
                               private val type: Int) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                this.fragment.settingsViewModel.handleIntent(UserIntent)
                return Unit
            }
            1 -> {
                this.fragment.settingsViewModel.handleIntent(SecondaryUserIntent)
                return Unit
            }
            2 -> {
                this.fragment.settingsViewModel.handleIntent(TertiaryUserIntent)
                return Unit
            }
            // requireActivity throws IllegalStateException when the fragment is not attached.
            3 -> return this.fragment.requireActivity().viewModelStore
            4 -> return this.fragment.requireActivity().defaultViewModelCreationExtras
            else -> return this.fragment
        }
    }
}
