/*
 * Returns the host activity's default view model factory; requireActivity throws if the fragment
 * is not attached.
 */
package app.ui.vr

import com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoFragment

class VirtualAssistantSetupViewModelFactoryLambda(private val fragment: SydaRoFragment) : () -> Any? {

    override
    fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
