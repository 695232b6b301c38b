/*
 * Looks up the six child views the confirm-photo layout requires, in a fixed order, and builds the
 * binding from the root and four of them. The first lookup that returns null ends the chain, and
 * that view's id goes into the exception message.
 */
package app.onboarding.photo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import app.databinding.FragmentConfirmProfilePhotoBinding
import com.mireno.app.ui.views.EnvoyProgressBar
import com.google.android.material.button.MaterialButton

/**
 * Binds a [FragmentConfirmProfilePhotoBinding] to its root view; the two text views are
 * required to be present but are not kept in the binding.
 */
class ConfirmPhotoBindFunction : (View) -> FragmentConfirmProfilePhotoBinding {
    override fun invoke(view: View): FragmentConfirmProfilePhotoBinding {
        // Holds the id of the lookup in progress, so when the nested checks fall through it names
        // the first missing view. For example, if image_selected is found but
        // text_confirm_photo_body is not, the message names text_confirm_photo_body.
        var missingId: Int
        with(view) {
            missingId = R.id.image_selected
            val imageselected = ViewBindings.findChildViewById<ImageView>(this, missingId)
            if (imageselected != null) {
                missingId = R.id.text_confirm_photo_body
                val textconfirmphotobody = ViewBindings.findChildViewById<TextView>(this, missingId)
                if (textconfirmphotobody != null) {
                    missingId = R.id.text_confirm_photo_message
                    val textconfirmphotomessage = ViewBindings.findChildViewById<TextView>(this, missingId)
                    if (textconfirmphotomessage != null) {
                        missingId = R.id.button_retake
                        val buttonretake = ViewBindings.findChildViewById<MaterialButton>(this, missingId)
                        if (buttonretake != null) {
                            missingId = R.id.progress_bar
                            val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(this, missingId)
                            if (progressBar != null) {
                                missingId = R.id.button_confirm
                                val buttonconfirm = ViewBindings.findChildViewById<MaterialButton>(this, missingId)
                                if (buttonconfirm != null) {
                                    // The root is cast to ConstraintLayout, so a layout with
                                    // another root type throws ClassCastException here even when
                                    // all six children exist.
                                    return FragmentConfirmProfilePhotoBinding(this as ConstraintLayout, imageselected, buttonretake, progressBar, buttonconfirm)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message uses the resource name, not the raw id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        @JvmField
        val bindFunction: ConfirmPhotoBindFunction = ConfirmPhotoBindFunction()
    }
}
