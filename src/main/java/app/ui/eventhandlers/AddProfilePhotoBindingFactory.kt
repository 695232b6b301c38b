package app.ui.eventhandlers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import app.databinding.FragmentAddProfilePhotoBinding

class AddProfilePhotoBindingFactory : (View) -> FragmentAddProfilePhotoBinding {

    override fun invoke(root: View): FragmentAddProfilePhotoBinding {
        // id of the view being looked up, reported if it is missing
        var missingId = 2131362061
        // Children are looked up in order; the first missing one ends the chain with null, leaving
        // missingId set to its ID.
        return ViewBindings.findChildViewById<MaterialButton>(root, 2131362061)?.let {
            missingId = 2131362063
            ViewBindings.findChildViewById<ImageView>(root, 2131362063) ?:
            return@let null
            missingId = 2131362064
            ViewBindings.findChildViewById<TextView>(root, 2131362064) ?:
            return@let null
            missingId = 2131362065
            ViewBindings.findChildViewById<TextView>(root, 2131362065) ?:
            return@let null
            missingId = 2131363725
            val secondButton = ViewBindings.findChildViewById<MaterialButton>(root, 2131363725) ?:
            return@let null
            // The root must be a ConstraintLayout, or this cast throws.
            FragmentAddProfilePhotoBinding(
                root as ConstraintLayout,
                it,
                secondButton
            )
        } ?:
        run {
            // Names the missing view in the message; getResourceName itself throws if the ID is
            // unknown to the resources.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }

    companion object {
        @JvmField
        val instance = AddProfilePhotoBindingFactory()
    }

}
