/*
 * Supplies the fragment's arguments for id 0, failing if they are null, and the fragment itself
 * for any other id.
 */
package app.userdocument.camera

import com.mireno.app.ui.screens.userdocument.fragments.camera.CameraFragment

class FragmentArgumentsProvider(private val fragment: CameraFragment, private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
        else -> fragment
    }
}
