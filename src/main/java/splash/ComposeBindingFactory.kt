/*
 * A function object that binds an already inflated view to FragmentComposeBinding through the
 * binding's bind method.
 */
package splash

import com.mireno.app.databinding.FragmentComposeBinding

object ComposeBindingFactory : (android.view.View) -> FragmentComposeBinding {
    override fun invoke(view: android.view.View): FragmentComposeBinding {
        return FragmentComposeBinding.bind(view)
    }
}
