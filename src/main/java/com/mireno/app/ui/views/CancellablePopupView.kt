/*
 * A card that inflates a popup layout with a title, a description and a cancel button. It binds
 * those three views by hand and exposes setters for the two texts. Tapping cancel runs
 * onCancelClickListener, which hides the card until a caller assigns another action.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import databinding.CancellablePopupBinding

class CancellablePopupView(
    context: Context, attrs: AttributeSet?
) : CardView(context, attrs) {

    var binding: CancellablePopupBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_cancellable_popup, this)
        // Bind the inflated views, reporting the first one that is missing
        var missingId = R.id.cancel_button_2
        val cancelButton = ViewBindings.findChildViewById<ImageView>(this, R.id.cancel_button_2)
        var descriptionText: TextView? = null
        var titleText: TextView? = null
        if (cancelButton != null) {
            missingId = R.id.cancellable_popup_view
            descriptionText = ViewBindings.findChildViewById<TextView>(this, R.id.cancellable_popup_view)
            if (descriptionText != null) {
                missingId = R.id.cancellable_popup_view_2
                titleText = ViewBindings.findChildViewById<TextView>(this, R.id.cancellable_popup_view_2)
            }
        }
        // For example, if the cancel button is found but the description is not, missingId is
        // still cancellable_popup_view, and that resource name goes into the exception.
        if (cancelButton == null || descriptionText == null || titleText == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = CancellablePopupBinding(this, cancelButton, descriptionText, titleText)
        // The lambda reads the property when clicked, not now. The property's initializer runs
        // after this block but before any click can happen.
        binding.cancelButton.setOnClickListener { onCancelClickListener() }
    }

    /**
     * The default hides the popup. The click listener is attached at construction, so until this
     * property is assigned the cancel button runs the default.
     */
    var onCancelClickListener: () -> Unit = { visibility = View.GONE }
        set(value) {
            field = value
            // Rebinds the button to the new lambda directly, replacing the listener set in init.
            binding.cancelButton.setOnClickListener { value() }
        }

    fun setDescription(@StringRes description: Int) {
        binding.descriptionText.setText(description)
    }

    fun setTitle(@StringRes title: Int) {
        binding.titleText.setText(title)
    }
}
