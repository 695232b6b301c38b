/*
 * Binds the inflated visitor detail layout to a FragmentBraroLixBinding by looking up thirteen
 * required child views by ID, one after another, and passing them with the root to the binding
 * constructor. Each lookup nests inside the one before it, so the first missing view ends the
 * search with a NullPointerException that names its resource ID, and views after it are never
 * checked. The root itself must be a ConstraintLayout.
 */
package app.visitor.detail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.databinding.FragmentBraroLixBinding
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.ItemLineTextView
import com.google.android.gms.maps.MapView

object BindingFactory : (View) -> FragmentBraroLixBinding {

    /**
     * Holds no state, so this one object can serve every call that needs a View-to-binding
     * function.
     */
    override fun invoke(view: View): FragmentBraroLixBinding {
        // ViewBindings.findChildViewById searches below the root for the ID and returns null,
        // rather than throwing, when nothing matches; the null check after each call turns that
        // into the error further down.
        val mapView = ViewBindings.findChildViewById<MapView>(view, R.id.detail_map_view)
        if (mapView != null) {
            val itemLineTextView = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item_email)
            if (itemLineTextView != null) {
                // Seven of the views share the ItemLineTextView type, so only the numbered local
                // names keep them apart, and two of them swapped would still compile.
                val itemLineTextView2 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item_employee_hosting)
                if (itemLineTextView2 != null) {
                    val envoyButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.item_main_action_button)
                    if (envoyButton != null) {
                        val itemLineTextView3 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item_phone)
                        if (itemLineTextView3 != null) {
                            val itemLineTextView4 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item_place)
                            if (itemLineTextView4 != null) {
                                // The preregistration container, details line and icon are
                                // required like every other view, so the layout must contain them
                                // before any visitor data is known.
                                val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.item_preregistration_container)
                                if (linearLayout != null) {
                                    val itemLineTextView5 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item_preregistration_details)
                                    if (itemLineTextView5 != null) {
                                        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.item_preregistration_icon)
                                        if (imageView != null) {
                                            val itemLineTextView6 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item_line_text_view6)
                                            if (itemLineTextView6 != null) {
                                                val itemLineTextView7 = ViewBindings.findChildViewById<ItemLineTextView>(view, R.id.item_reservation_id)
                                                if (itemLineTextView7 != null) {
                                                    val envoyProgressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.item_secondary_loading_spinner)
                                                    if (envoyProgressBar != null) {
                                                        // text_view_3 is the last lookup, so getting here
                                                        // means all twelve earlier views were found.
                                                        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.text_view_3)
                                                        if (textView != null) {
                                                            // Argument order must match the
                                                            // FragmentBraroLixBinding constructor, and the cast
                                                            // throws ClassCastException if the layout's top view
                                                            // is not a ConstraintLayout.
                                                            return FragmentBraroLixBinding(view as ConstraintLayout, mapView, itemLineTextView, itemLineTextView2, envoyButton, itemLineTextView3, itemLineTextView4, linearLayout, itemLineTextView5, imageView, itemLineTextView6, itemLineTextView7, envoyProgressBar, textView)
                                                        }
                                                        // Each throw sits right after the if for its own
                                                        // view, so the message names exactly the ID whose
                                                        // lookup returned null; getResourceName gives the
                                                        // full package:type/entry name.
                                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.text_view_3)))
                                                    }
                                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.item_secondary_loading_spinner)))
                                                }
                                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.item_reservation_id)))
                                            }
                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.item_line_text_view6)))
                                        }
                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.item_preregistration_icon)))
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.item_preregistration_details)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.item_preregistration_container)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.item_place)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.item_phone)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.item_main_action_button)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.item_employee_hosting)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.item_email)))
        }
        // Reached only when the first lookup fails, so a layout with several missing views reports
        // the map view alone.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detail_map_view)))
    }
}
