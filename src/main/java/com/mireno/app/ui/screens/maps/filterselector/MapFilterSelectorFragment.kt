/*
 * Shows the map filter selector as Compose content inside a dialog. onCreateDialog supplies a
 * GestureAwareDialog. onCreateView inflates the layout and wraps its ComposeView in a
 * ComposeBinding. onViewCreated then builds the DatabaseHelper, sets the composition strategy and
 * content, and starts a MapFilterSelectorEventSender in the view model's scope. binding is
 * assigned in onCreateView, so onViewCreated depends on running after it.
 */
package com.mireno.app.ui.screens.maps.filterselector

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.databinding.ComposeBinding
import app.base.GestureTrackingDialog as GestureAwareDialog
import com.mireno.app.R
import filterselector.FilterContent
import filterselector.HiltFragment
import filterselector.MapFilterSelectorEventSender
import kotlinx.coroutines.launch
import app.analytics2.ScreenType as PresentationType
import app.storage.DatabaseHelper

class MapFilterSelectorFragment : HiltFragment() {
    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ComposeBinding
    val viewModel: MapFilterSelectorViewModel by viewModels()
    /**
     * Rebuilt in each onViewCreated with the current root view and the DIALOG presentation type.
     */
    private lateinit var dialogHelper: DatabaseHelper

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        return GestureAwareDialog(this@MapFilterSelectorFragment, activity)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_map_filter_selector, viewGroup, false)

        // findChildViewById returns null when the id is absent under the inflated view; the error
        // then names the missing resource.
        when (val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view_3)) {
            null -> throw java.lang.NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.compose_view_3))
            else -> {
                // Assumes the layout's root is a ConstraintLayout; any other root type fails here
                // with a ClassCastException.
                val constraintLayout = view as ConstraintLayout
                // The binding is stored before its root is returned, so onViewCreated can use it.
                return ComposeBinding(constraintLayout, composeView, 1).also {
                    binding = it
                }.root as View
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        dialogHelper = DatabaseHelper(
            requireContext(),
            view.rootView as ViewGroup,
            analytics,
            PresentationType.DIALOG
        )
        val viewLifecycleOwner = viewLifecycleOwner
        // Ties disposal to the view's lifecycle rather than the fragment's, so the composition is
        // released when the view is destroyed even if the fragment itself is kept.
        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner).also {
            binding.composeView.setViewCompositionStrategy(it)
        }
        binding.composeView.setContent {
            // FilterContent returns a composable that is invoked right away as the content.
            FilterContent(this@MapFilterSelectorFragment)()
        }
        // Launched in the view model's scope, so the coroutine outlives the view; a new one starts
        // every time onViewCreated runs for a re-created view.
        with(viewModel) {
            viewModelScope.launch {
                MapFilterSelectorEventSender(
                    this@with
                )
            }
        }
    }

    override fun viewName(): String = "map_filter_selector"
}
