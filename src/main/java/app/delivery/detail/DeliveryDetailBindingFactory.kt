package app.delivery.detail

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.databinding.FragmentDeliveryDetailsBinding
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.ItemLineTextView

/**
 * Builds the binding for the delivery detail layout by looking up each required child view.
 * Nothing here inflates views.
 */
internal object DeliveryDetailBindingFactory : Function1<View, FragmentDeliveryDetailsBinding> {
    override fun invoke(view: View): FragmentDeliveryDetailsBinding {

        // Each lookup searches below the root and throws a NullPointerException naming the missing
        // resource, so the first absent view in this order is the one reported.
        val lineView1 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362407)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(2131362407)}"
                    )

        val button = ViewBindings.findChildViewById<EnvoyButton>(view, 2131362411)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(2131362411)}"
                    )

        val lineView2 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362412)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(2131362412)}"
                    )

        val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, 2131362414)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(2131362414)}"
                    )

        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362415)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(2131362415)}"
                    )

        val lineView3 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362426)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(2131362426)}"
                    )

        val lineView4 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362428)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(2131362428)}"
                    )

        val lineView5 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362429)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(2131362429)}"
                    )

        val lineView6 = ViewBindings.findChildViewById<ItemLineTextView>(view, 2131362431)
                ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(2131362431)}"
                    )

        // The root is cast unchecked, so a layout whose top view is not a ConstraintLayout throws
        // ClassCastException after every child was found. Argument order must match the binding
        // constructor.
        return FragmentDeliveryDetailsBinding(view as ConstraintLayout, lineView1,
            button, lineView2, progressBar, imageView, lineView3, lineView4, lineView5,
            lineView6)
    }
}
