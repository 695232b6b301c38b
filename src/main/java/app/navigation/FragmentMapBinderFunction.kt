/*
 * Builds a FragmentMapBinding from an inflated map fragment view by looking up four required child
 * views in a fixed order and failing as soon as one is absent. BINDER is one shared instance that
 * can be passed wherever a (View) -> FragmentMapBinding function is expected.
 */
package app.navigation

import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.databinding.FragmentMapBinding
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.map.view.MapView
import com.otaliastudios.zoom.ZoomLayout

class FragmentMapBinderFunction : (View) -> FragmentMapBinding {
    companion object {
        val BINDER = FragmentMapBinderFunction()
    }

    override fun invoke(view: View): FragmentMapBinding {
        // id always holds the last id looked up, so the exception names the first missing view.
        // For example, if progressBar is found but progressBarContainer is absent, id is left at
        // progressBarContainer.
        var id = R.id.progressBar
        val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, id)
        if (progressBar != null) {
            id = R.id.progressBarContainer
            val container = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (container != null) {
                id = R.id.systemMapView
                val systemMapView = ViewBindings.findChildViewById<MapView>(view, id)
                if (systemMapView != null) {
                    id = R.id.zoomLayout
                    val zoomLayout = ViewBindings.findChildViewById<ZoomLayout>(view, id)
                    if (zoomLayout != null) {
                        // The root view itself must be a CoordinatorLayout, or this cast throws.
                        return FragmentMapBinding(view as CoordinatorLayout, progressBar, container, systemMapView, zoomLayout)
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
