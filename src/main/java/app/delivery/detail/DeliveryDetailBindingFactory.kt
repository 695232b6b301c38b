/*
 * Builds a FragmentDeliveryDetailsBinding from a layout root that is already inflated. It looks up
 * nine required child views by ID and passes them, with the root cast to ConstraintLayout, to the
 * binding's constructor. Each lookup fails at once with a NullPointerException that names the
 * missing resource, so a layout lacking any of the IDs is reported when binding rather than on
 * first use. Because the object implements Function1, it can be handed to any API that expects a
 * view-to-binding function.
 */
package app.delivery.detail

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.databinding.FragmentDeliveryDetailsBinding
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.ItemLineTextView

internal object DeliveryDetailBindingFactory : Function1<View, FragmentDeliveryDetailsBinding> {
    /**
     * The view passed in must be the root of the inflated layout, because every ID is searched for
     * below it.
     */
    override fun invoke(view: View): FragmentDeliveryDetailsBinding {

        // The error message turns the integer ID into its resource name with getResourceName, so
        // the exception names the exact layout entry that is absent.
        val lineView1 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.line_view1)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.line_view1)}"
                    )

        val button = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.button_3)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.button_3)}"
                    )

        val lineView2 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.line_view2)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.line_view2)}"
                    )

        val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.progress_bar_5)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.progress_bar_5)}"
                    )

        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.image_view)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.image_view)}"
                    )

        val lineView3 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.line_view3)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.line_view3)}"
                    )

        val lineView4 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.line_view4)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.line_view4)}"
                    )

        val lineView5 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.line_view5)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.line_view5)}"
                    )

        val lineView6 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.line_view6)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.line_view6)}"
                    )

        // The cast throws ClassCastException if the root is not a ConstraintLayout. The arguments
        // must follow the binding constructor's parameter order (lineView1, button, lineView2,
        // progressBar, imageView, then lineView3 to lineView6), not the numbering of the IDs.
        return FragmentDeliveryDetailsBinding(view as ConstraintLayout, lineView1,
            button, lineView2, progressBar, imageView, lineView3, lineView4, lineView5,
            lineView6)
    }
}
