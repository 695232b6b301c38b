/*
 * Shows a bottom sheet with the floor name of a map point of interest. onCreateView builds the
 * view binding by hand. onViewCreated then expands the sheet, wires the close actions, subscribes
 * to the view model's state and sends it the navigation arguments as an InitArgumentsIntent. The
 * view model passes that intent back through LiveData, and the observer writes its floor name to
 * the screen. Each display is logged to analytics with the mode of the map toolbar, whose view
 * model is shared with the activity.
 */
package com.mireno.app.ui.screens.maps.dialog.pointofinterest

import app.base.HiltTrackedBottomSheetFragment
import app.poi.sheet.PointOfInterestSheetDialogArgs
import app.poi.sheet.PointOfInterestSheetIntent
import app.core4.requireValue
import app.util2.AnalyticsHelpers.logScreenDisplayed
import com.mireno.app.R
import databinding.SheetPointOfInterestBinding as AmenityFragment
import app.poi.sheet.InitArgumentsIntent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.base.BaseTrackedBottomSheetFragment

class PointOfInterestSheetDialog : HiltTrackedBottomSheetFragment() {
    /**
     * Assigned in onCreateView; onViewCreated and the observer read it only after that.
     */
    lateinit var binding: AmenityFragment

    private val viewModel: PointOfInterestSheetViewModel by viewModels()

    /**
     * Scoped to the activity, so it is the same instance the map toolbar uses, not one owned by
     * this sheet.
     */
    private val toolbarViewModel: MapToolbarComponentViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_point_of_interest, container, false)
        // missingId is moved forward just before each lookup, so on failure it names the first
        // required child that was not found.
        var missingId = R.id.close
        val twClose = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
        if (twClose != null) {
            missingId = R.id.floor_name
            val floorName = ViewBindings.findChildViewById<TextView>(view, R.id.floor_name)
            if (floorName != null) {
                missingId = R.id.name_text
                val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.name_text)
                if (nameText != null) {
                    // The inflated root is itself the sheet layout, so it fills both the root slot
                    // and the pointOfInterestSheet slot of the binding.
                    val pointOfInterestSheet = view as ConstraintLayout
                    missingId = R.id.detail_text_2
                    val detailText = ViewBindings.findChildViewById<TextView>(view, R.id.detail_text_2)
                    if (detailText != null) {
                        missingId = R.id.handle
                        val handle = ViewBindings.findChildViewById<View>(view, R.id.handle)
                        if (handle != null) {
                            binding = AmenityFragment(
                                pointOfInterestSheet, twClose, floorName, nameText,
                                pointOfInterestSheet, detailText, handle
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception carries that view's resource
        // name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the sheet fully instead of at its peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        setupDialog(binding.pointOfInterestSheet) { dismiss() }
        binding.twClose.setOnClickListener { dismiss() }
        // The cast holds because the only intent this dialog sends is the InitArgumentsIntent
        // built below.
        viewModel.pointOfInterestState.observe(viewLifecycleOwner) { intent ->
            binding.floorName.text = (intent as InitArgumentsIntent).floor.name
        }
        // navArgs reads the fragment arguments lazily, when poiMapFeature is first accessed on the
        // next line.
        val poiMapFeature by navArgs<PointOfInterestSheetDialogArgs>()
        viewModel.loadPointOfInterest(InitArgumentsIntent(poiMapFeature = poiMapFeature.poiMapFeature, floor = poiMapFeature.floor))

        logScreenDisplayed(
            viewModel.analytics,
            "map_details_points_of_interest",
            requireValue(toolbarViewModel.state).mapToolbarMode.analyticsName
        )
    }
}
