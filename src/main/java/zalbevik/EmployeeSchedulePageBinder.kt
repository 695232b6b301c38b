/*
 * Binds an already inflated view to the fragment's generated binding class.
 */
package zalbevik

import android.view.View
import com.mireno.app.databinding.FragmentZalbeVikBinding

val BINDING_FACTORY = { view: View ->
    FragmentZalbeVikBinding.bind(view)
}
