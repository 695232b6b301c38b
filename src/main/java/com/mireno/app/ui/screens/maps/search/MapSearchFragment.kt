/*
 * Shows map search as Compose content inside a dialog and keeps its view model state across
 * re-creation. onSaveInstanceState stores a trimmed copy of the state under "mapSearch.state".
 * onViewCreated restores that copy when a saved bundle exists. Otherwise it reads the fragment
 * arguments and dispatches an InitMapSearchModeIntent. Either way, it then observes the state with
 * a MapSearchIntentHandler bound to the view's lifecycle.
 */
package com.mireno.app.ui.screens.maps.search

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.data.core.models.Interval
import app.databinding.ComposeBinding
import app.core4.LiveDataUtils
import app.mapsearch.EmployeeSearchState
import app.mapsearch.FeatureSearchState
import app.mapsearch.InitMapSearchModeIntent
import app.mapsearch.MapSearchDialog
import app.mapsearch.MapSearchFragmentBase
import app.mapsearch.MapSearchIntentHandler
import app.mapsearch.MapSearchState
import app.mapsearch.SearchUiAction

class MapSearchFragment : MapSearchFragmentBase() {
    lateinit var binding: ComposeBinding
    val viewModel: MapSearchViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        // Uses the ui_action_lambda style for the dialog window.
        return MapSearchDialog(activity, R.style.ui_action_lambda)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_map_search, viewGroup, false)
        // Throws with the resource name when the compose view id is missing from the inflated
        // layout.
        return when (val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view_3)) {
            null -> throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.compose_view_3)}"
            )
            else -> {
                // Assumes the layout root is a ConstraintLayout; any other root type fails with a
                // ClassCastException.
                val constraintLayout = view as ConstraintLayout
                ComposeBinding(constraintLayout, composeView, 2).also {
                    binding = it
                }.root as View
            }
        }
    }

    /**
     * The saved copy resets type to BASE and replaces the employee and feature search states with
     * fresh empty ones. Other fields, such as query, survive, but earlier search results do not.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        val viewModel = viewModel
        bundle.putParcelable(
            "mapSearch.state",
            LiveDataUtils.requireValue(viewModel.getState()).copy(
                type = SearchUiAction.BASE,
                employeeSearchState = EmployeeSearchState(),
                featureSearchState = FeatureSearchState()
            )
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A saved bundle always overwrites the view model's state, even when the view model
        // outlived the view; a missing key falls back to a default MapSearchState.
        if (bundle != null) {
            val viewModel = viewModel
            val mapSearchState = bundle.getParcelable<MapSearchState>("mapSearch.state")
            viewModel.getState().value = mapSearchState ?: MapSearchState()
        } else {
            val arguments = arguments
            // On a fresh start without arguments no init intent is sent; a missing interval
            // becomes Interval(), and default_query may be null.
            if (arguments != null) {
                val parcelable = arguments.getParcelable<Interval>("interval")
                val interval = parcelable ?: Interval()
                val defaultQuery = arguments.getString("default_query")
                viewModel.dispatch(InitMapSearchModeIntent(interval, defaultQuery))
            }
        }
        // Registered after the state is set, and LiveData delivers the current value once the
        // observer becomes active; the observer is removed when the view is destroyed.
        viewModel.getState().observe(
            viewLifecycleOwner,
            Observer(MapSearchIntentHandler(this, 3))
        )
    }

    override fun viewName(): String = "map_search"
}
