package app.callbacks2

import com.mireno.app.ui.screens.image.ImageFragment

class ImageFragmentArgumentsProvider(
    private val fragment: ImageFragment,
    private val mode: Int,
) : () -> Any {
    // Mode 0 yields the fragment's arguments, any other mode the fragment itself
    override fun invoke(): Any = when (mode) {
        // A fragment created without arguments throws here instead of yielding null.
        0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
