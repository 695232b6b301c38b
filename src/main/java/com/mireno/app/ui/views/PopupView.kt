/*
 * Shows a card popup with a title, description, image and two text actions, all set from resource
 * ids. The constructor inflates the layout and looks up seven required children, throwing with the
 * first missing id's resource name, and only then sets binding. Every setter and property here
 * goes through binding, so none may be used before construction finishes. Click behaviour comes
 * from the two listener properties, each of which wraps its lambda in a ViewClickAdapter and
 * installs it on the matching text view.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import databinding.PopupViewBinding
import app.toolbar.ViewActionLambda
import app.toolbar.ViewClickAdapter

class PopupView : CardView {

    /**
     * The initial value is only stored: a property initializer doesn't run the custom setter, so
     * the primary text gets no click listener until this property is assigned.
     */
    var onPrimaryClickListener: (View) -> Unit = ViewActionLambda.ALT_ACTION_ONE
        set(comboPopupViewAdapter) {
            field = comboPopupViewAdapter
            binding.popupPrimaryText.setOnClickListener(
                ViewClickAdapter(
                    field,
                    4
                )
            )
        }
    var onSecondaryClickListener: (View) -> Unit = ViewActionLambda.ALT_ACTION_TWO
        set(comboPopupViewAdapter) {
            field = comboPopupViewAdapter
            // Same as the primary action, but with 5 passed to ViewClickAdapter instead of 4, and
            // the adapter is installed on the secondary text.
            binding.popupSecondaryText.setOnClickListener(ViewClickAdapter(field, 5))
        }

    lateinit var binding: PopupViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_popup, this)

        // missingId always holds the id about to be looked up, so if any lookup returns null the
        // exception below names that view.
        var missingId = R.id.child_view
        val popupView = ViewBindings.findChildViewById<View>(this, R.id.child_view)
        if (popupView != null) {
            missingId = R.id.cancellable_popup_view
            val popupDescription = ViewBindings.findChildViewById<TextView>(this, R.id.cancellable_popup_view)
            if (popupDescription != null) {
                missingId = R.id.popup_image_view
                val popupImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.popup_image_view)
                if (popupImageView != null) {
                    missingId = R.id.popup_image_frame
                    val popupImageFrame = ViewBindings.findChildViewById<FrameLayout>(this, R.id.popup_image_frame)
                    if (popupImageFrame != null) {
                        missingId = R.id.popup_primary_text
                        val popupPrimaryText = ViewBindings.findChildViewById<TextView>(this, R.id.popup_primary_text)
                        if (popupPrimaryText != null) {
                            missingId = R.id.popup_secondary_text
                            val popupSecondaryText = ViewBindings.findChildViewById<TextView>(this, R.id.popup_secondary_text)
                            if (popupSecondaryText != null) {
                                missingId = R.id.cancellable_popup_view_2
                                val popupTitle = ViewBindings.findChildViewById<TextView>(this, R.id.cancellable_popup_view_2)
                                if (popupTitle != null) {
                                    // binding is assigned only after all seven children are found;
                                    // returning here skips the throw below.
                                    binding = PopupViewBinding(
                                        this,
                                        popupView,
                                        popupDescription,
                                        popupImageView,
                                        popupImageFrame,
                                        popupPrimaryText,
                                        popupSecondaryText,
                                        popupTitle
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Takes a string resource id, so the text must come from resources rather than a runtime
     * string.
     */
    fun setDescription(@StringRes description: Int) {
        binding.popupDescription.setText(description)
    }

    fun setImageBackground(@DrawableRes drawable: Int) {
        // Setting an image also makes it visible; no method of this class hides it again.
        binding.popupImage.visibility = VISIBLE
        binding.popupImage.setBackgroundResource(drawable)
    }

    fun setPrimaryText(@StringRes primaryText: Int) {
        binding.popupPrimaryText.setText(primaryText)
    }

    fun setSecondaryText(@StringRes secondaryText: Int) {
        binding.popupSecondaryText.setText(secondaryText)
    }

    fun setTitle(@StringRes title: Int) {
        binding.popupTitle.setText(title)
    }
}
