/*
 * Shows one visitor area of the map as a bottom sheet: it inflates the layout, binds each required
 * view by hand into a CalendarBinding, and hands the list to an adapter fed by the view model's
 * state. onCreateView must set the binding before onViewCreated reads it. onViewCreated then
 * registers the state observer before sending the init intent, so the first state the intent
 * produces reaches the list. The intent carries the navigation arguments and the active interval
 * from the map's filter view model. Last, it logs the screen with the toolbar's current mode.
 */
package com.mireno.app.ui.screens.maps.dialog.visitor

import app.base.HiltTrackedBottomSheetFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.autosignin.adapter.BaseListAdapter
import app.base.BaseTrackedBottomSheetFragment
import app.core4.requireValue
import app.databinding.CalendarBinding
import app.maps.visitorsheet.InitArgumentsIntent as VisitorAreaInitIntent
import app.maps.visitorsheet.VisitorAreaSheetDialogArgs
import app.maps.visitorsheet.VisitorKind
import app.maps.visitorsheet.VisitorSheetItem
import app.util2.AnalyticsHelpers
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Visitor
import com.google.android.material.bottomsheet.BottomSheetBehavior

class VisitorAreaSheetDialog : HiltTrackedBottomSheetFragment() {

    /**
     * Assigned only in onCreateView, and only when every required view is found; reading it
     * earlier throws.
     */
    lateinit var binding: CalendarBinding

    /**
     * Holds the sheet's rows; the state observer replaces its list on each state change.
     */
    private val stickerMapAdapter = BaseListAdapter()

    /**
     * This view model belongs to the dialog. The toolbar view model is the activity's, as the map's
     * other sheets have it; the filter view model is the map's (the navigation host's primary
     * fragment), so the sheet reads the map's time range.
     */
    private val visitorAreaSheetViewModel: VisitorAreaSheetViewModel by viewModels()
    /**
     * Read here only for the toolbar mode's analytics value when the screen is logged.
     */
    private val mapToolbarComponentViewModel: MapToolbarComponentViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    /**
     * The !! requires the parent's child fragment manager to have a primary navigation fragment
     * when this is first read; without one it throws.
     */
    private val mapFilterViewModelSheet: MapFilterViewModel by viewModels(
        ownerProducer = { requireParentFragment().childFragmentManager.primaryNavigationFragment!! }
    )

    /**
     * Each lookup first sets missingId to the ID it is about to look for, so a null result falls
     * through with that ID already set. For example, a layout without floor_name leaves missingId
     * at R.id.floor_name, and the error names that view.
     */
    override fun onCreateView(inflater: LayoutInflater, containerView: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_visitor_area, containerView, false)
        // Binds the sheet's views, reporting the first required view that is missing
        var missingId = R.id.close
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
        if (imageView != null) {
            missingId = R.id.floor_name
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.floor_name)
            if (textView != null) {
                missingId = R.id.action_button_2
                val button = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.action_button_2)
                if (button != null) {
                    missingId = R.id.progress_bar_9
                    val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.progress_bar_9)
                    if (progressBar != null) {
                        missingId = R.id.handle
                        val separator = ViewBindings.findChildViewById<View>(view, R.id.handle)
                        if (separator != null) {
                            missingId = R.id.second_text_view_2
                            val secondTextView = ViewBindings.findChildViewById<TextView>(view, R.id.second_text_view_2)
                            if (secondTextView != null) {
                                missingId = R.id.recycler_view_3
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_3)
                                if (recyclerView != null) {
                                    missingId = R.id.content_layout_3
                                    val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout_3)
                                    if (contentLayout != null) {
                                        missingId = R.id.visitor_area_sheet_dialog
                                        // This view is only checked for presence and is not kept;
                                        // the root layout fills both root slots of the binding.
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.visitor_area_sheet_dialog) != null) {
                                            // Assumes the layout's root is a ConstraintLayout; any
                                            // other root throws ClassCastException.
                                            val rootLayout = view as ConstraintLayout
                                            binding = CalendarBinding(
                                                rootLayout, imageView, textView, button, progressBar, separator,
                                                secondTextView, recyclerView, contentLayout, rootLayout
                                            )
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Android returns the full resource name here, so the message names the missing view
        // rather than its number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the sheet fully expanded rather than at its peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        setupDialog(binding.rootView) { dismiss() }

        with(binding.inputView) {
            // Shown only while the visitorList switch in the feature config state is on.
            isVisible = visitorAreaSheetViewModel.featureConfigManager.state.visitorList
            setOnClickListener {
                this@VisitorAreaSheetDialog.dismiss()
            }
        }

        // Tapping the footer only collapses the sheet; it does not dismiss it.
        binding.footerLayout.setOnClickListener {
            this.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        with(binding.listView as RecyclerView) {
            adapter = stickerMapAdapter
        }

        // Tied to the view's lifecycle, so updates stop once the view is destroyed. In the ERROR
        // state the list is hidden, but its rows are still replaced.
        visitorAreaSheetViewModel.getStateData().observe(viewLifecycleOwner) { state ->
            binding.listView.isVisible = state.type != VisitorKind.ERROR
            // The state's visitors (Visitor rows under the list's ListItem type) are the sheet's rows.
            stickerMapAdapter.submitList((state.visitorList as List<*>).map { VisitorSheetItem(it as Visitor) })
        }

        val navArgs by navArgs<VisitorAreaSheetDialogArgs>()
        // Sent after the observer is registered. checkNotNull throws IllegalStateException with
        // "Interval is not found." when the map filter has no active interval.
        visitorAreaSheetViewModel.emitIntent(VisitorAreaInitIntent(navArgs.visitorArea, navArgs.floorName,
            checkNotNull(mapFilterViewModelSheet.getState().requireValue().activeInterval) { "${Interval::class.java.simpleName} is not found." }))
        AnalyticsHelpers.logScreenDisplayed(visitorAreaSheetViewModel.analytics, "map_details_visitors", mapToolbarComponentViewModel.getState().requireValue().mapToolbarMode.analyticsValue)
    }
}
