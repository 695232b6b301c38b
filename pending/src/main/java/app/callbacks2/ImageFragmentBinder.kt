/*
 * Builds a FragmentImageBinding from an inflated root by finding three required child views by id:
 * background, image and progress. Each missing view throws NullPointerException naming its
 * resource, and the root must be a ConstraintLayout.
 */
package app.callbacks2

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import app.databinding.FragmentImageBinding
import com.mireno.app.ui.views.EnvoyProgressBar

/**
 * Implements Function1 so that it can be passed wherever a View-to-binding function is expected.
 */
class ImageFragmentBinder : Function1<View, FragmentImageBinding> {
    companion object {
        /**
         * This is a single shared instance; it holds no state.
         */
        val BINDER = ImageFragmentBinder()
    }

    override fun invoke(view: View): FragmentImageBinding {
        val background = ViewBindings.findChildViewById<ImageView>(view, R.id.background)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.background
                )}"
            )
        val container = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.image
                )}"
            )
        val progress = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.progress)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(
                    R.id.progress
                )}"
            )
        // The cast throws ClassCastException if the root is any other view type.
        return FragmentImageBinding(view as ConstraintLayout, background, container, progress)
    }
}
