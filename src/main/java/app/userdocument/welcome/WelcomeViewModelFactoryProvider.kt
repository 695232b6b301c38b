/*
 * Returns the host activity's default view model factory; requireActivity throws when the fragment
 * is not attached.
 */
package app.userdocument.welcome

import com.mireno.app.ui.screens.userdocument.fragments.welcome.WelcomeFragment

class WelcomeViewModelFactoryProvider(private val fragment: WelcomeFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
