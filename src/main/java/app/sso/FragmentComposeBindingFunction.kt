/*
 * Adapts FragmentComposeBinding.bind into a function from a view to its binding, with one reusable
 * instance kept in the companion.
 */
package app.sso

import android.view.View
import com.mireno.app.databinding.FragmentComposeBinding

class FragmentComposeBindingFunction : Function1<View, FragmentComposeBinding> {
    override fun invoke(view: View): FragmentComposeBinding = FragmentComposeBinding.bind(view)

    companion object {
        val bindFunction = FragmentComposeBindingFunction()
    }
}
