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
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Visitor
import com.google.android.material.bottomsheet.BottomSheetBehavior

class VisitorAreaSheetDialog : HiltTrackedBottomSheetFragment() {

    lateinit var binding: CalendarBinding

    private val stickerMapAdapter = BaseListAdapter()

    /**
     * This view model belongs to the dialog. The toolbar view model is the activity's, as the map's
     * other sheets have it; the filter view model is the map's (the navigation host's primary
     * fragment), so the sheet reads the map's time range.
     */
    private val visitorAreaSheetViewModel: VisitorAreaSheetViewModel by viewModels()
    private val mapToolbarComponentViewModel: MapToolbarComponentViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    private val mapFilterViewModelSheet: MapFilterViewModel by viewModels(
        ownerProducer = { requireParentFragment().childFragmentManager.primaryNavigationFragment!! }
    )

    override fun onCreateView(inflater: LayoutInflater, containerView: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558528, containerView, false)
        // Binds the sheet's views, reporting the first required view that is missing
        var missingId = 2131362293
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362293)
        if (imageView != null) {
            missingId = 2131362731
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131362731)
            if (textView != null) {
                missingId = 2131363472
                val button = ViewBindings.findChildViewById<EnvoyButton>(view, 2131363472)
                if (button != null) {
                    missingId = 2131363493
                    val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, 2131363493)
                    if (progressBar != null) {
                        missingId = 2131363945
                        val separator = ViewBindings.findChildViewById<View>(view, 2131363945)
                        if (separator != null) {
                            missingId = 2131364016
                            val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131364016)
                            if (secondTextView != null) {
                                missingId = 2131364032
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131364032)
                                if (recyclerView != null) {
                                    missingId = 2131364034
                                    val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364034)
                                    if (contentLayout != null) {
                                        missingId = 2131364035
                                        // This view is only checked for presence and is not passed
                                        // to the binding.
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131364035) != null) {
                                            // The cast throws if the inflated root is not a
                                            // ConstraintLayout. The root is passed twice, once as
                                            // the binding root and once as a child field.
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet opens fully expanded. Tapping the footer collapses it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        setupDialog(binding.rootView) { dismiss() }

        with(binding.inputView) {
            // The input view is shown only while the visitors feature is enabled.
            isVisible = visitorAreaSheetViewModel.featureConfigManager.state.visitorList
            setOnClickListener {
                this@VisitorAreaSheetDialog.dismiss()
            }
        }

        binding.footerLayout.setOnClickListener {
            this.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        with(binding.listView as RecyclerView) {
            adapter = stickerMapAdapter
        }

        visitorAreaSheetViewModel.getStateData().observe(viewLifecycleOwner) { state ->
            binding.listView.isVisible = state.type != VisitorKind.ERROR
            // The state's visitors (Visitor rows under the list's ListItem type) are the sheet's rows.
            stickerMapAdapter.submitList((state.visitorList as List<*>).map { VisitorSheetItem(it as Visitor) })
        }

        val navArgs by navArgs<VisitorAreaSheetDialogArgs>()
        // Throws IllegalStateException if the map filter has no active interval.
        visitorAreaSheetViewModel.emitIntent(VisitorAreaInitIntent(navArgs.visitorArea, navArgs.floorName,
            checkNotNull(mapFilterViewModelSheet.getState().requireValue().activeInterval) { "${Interval::class.java.simpleName} is not found." }))
        AnalyticsHelpers.logScreenDisplayed(visitorAreaSheetViewModel.analytics, "map_details_visitors", mapToolbarComponentViewModel.getState().requireValue().mapToolbarMode.analyticsValue)
    }
}
