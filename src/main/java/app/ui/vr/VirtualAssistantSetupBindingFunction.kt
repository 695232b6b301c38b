/*
 * Turns a root view into its FragmentComposeBinding by calling the generated bind method.
 */
package app.ui.vr

import android.view.View
import com.mireno.app.databinding.FragmentComposeBinding

internal class VirtualAssistantSetupBindingFunction : (View) -> FragmentComposeBinding {
    override fun invoke(p0: View): FragmentComposeBinding = FragmentComposeBinding.bind(p0)
}
