/*
 * Supplies one of three objects for the stamp activity, chosen by kind. Kind 0 inflates the
 * activity layout and binds its required child views into a StampActivityBinding. Kind 1 returns
 * the activity's ViewModelStore, and any other kind returns its default CreationExtras. The return
 * type is Any, so callers must cast to whatever their kind produces. Each value is read from the
 * activity when invoke runs, not when the object is constructed.
 */
package app.stamp

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.StampActivityBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.activities.stamp.StampActivity
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyToolbar

class StampBindingLambda(
    val activity : StampActivity,
    val kind : Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val layoutInflater = activity.layoutInflater
                // The layout is inflated without a parent, so the root is not attached to any view
                // hierarchy here.
                val root = layoutInflater.inflate(R.layout.activity_stamp, null, false)
                // i always holds the id of the view about to be looked up, so when a lookup
                // returns null, the error below names that exact view.
                var i = R.id.stamp_image
                // Views are checked in a fixed order, and the first missing one ends the chain.
                // For example, if stamp_subtitle is absent, i equals R.id.stamp_subtitle when
                // control reaches the throw.
                val inflatedIdImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.stamp_image)
                if (inflatedIdImageView != null) {
                    i = R.id.stamp_share
                    val inflatedIdShareTextView = ViewBindings.findChildViewById<TextView>(root, R.id.stamp_share)
                    if (inflatedIdShareTextView != null) {
                        i = R.id.stamp_subtitle
                        val inflatedIdSubtitleImageView = ViewBindings.findChildViewById<ImageView>(root, R.id.stamp_subtitle)
                        if (inflatedIdSubtitleImageView != null) {
                            i = R.id.stamp_time_warp
                            val inflatedIdTimeWarpLinearLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.stamp_time_warp)
                            if (inflatedIdTimeWarpLinearLayout != null) {
                                i = R.id.stamp_toolbar
                                val inflatedIdToolbarEnvoyButton = ViewBindings.findChildViewById<EnvoyButton>(root, R.id.stamp_toolbar)
                                if (inflatedIdToolbarEnvoyButton != null) {
                                    i = R.id.stamp_toolbar_layout
                                    val inflatedIdToolbarLayoutEnvoyToolbar = ViewBindings.findChildViewById<EnvoyToolbar>(root, R.id.stamp_toolbar_layout)
                                    if (inflatedIdToolbarLayoutEnvoyToolbar != null) {
                                        i = R.id.stamp_toolbar_title
                                        val inflatedIdToolbarTitleTextView = ViewBindings.findChildViewById<View>(root, R.id.stamp_toolbar_title)
                                        if (inflatedIdToolbarTitleTextView != null) {
                                            // The root must be a ConstraintLayout; any other root
                                            // type throws ClassCastException here.
                                            return StampActivityBinding(root as ConstraintLayout, inflatedIdImageView, inflatedIdShareTextView, inflatedIdSubtitleImageView, inflatedIdTimeWarpLinearLayout, inflatedIdToolbarEnvoyButton, inflatedIdToolbarLayoutEnvoyToolbar, inflatedIdToolbarTitleTextView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the full package:type/entry name, which makes the message
                // identify the view.
                val missingId = root.resources.getResourceName(i)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            1 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
