/*
 * Returns the hosting activity's default ViewModel factory; requireActivity throws if the fragment
 * is detached.
 */
package app.permission.intents

import kotlin.jvm.internal.Lambda

class DefaultFactorySupplier(private val fragment: SettingsFragment) :
    Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
