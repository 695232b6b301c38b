/*
 * Drives the delivery-area bottom sheet on the map. onCreateView inflates the layout and builds
 * DetailBinding by hand, throwing if any required view is missing. onViewCreated expands the
 * sheet, wires the close actions and the list adapter, and renders the view model's state through
 * DeliveryAreaStateRenderer. It then starts loading with the delivery area and floor name from the
 * navigation arguments. Screen tracking reads the activity-scoped toolbar view model, so that
 * state must already hold a value when tracking runs.
 */
package com.mireno.app.ui.screens.maps.dialog.delivery

import app.base.HiltTrackedBottomSheetFragment
import app.delivery.dialog.DeliveryAreaListener
import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseTrackedBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import common.DeliveryAreaStateRenderer
import app.databinding.DetailBinding
import app.delivery.dialog.DeliveryAreaClickListener
import app.delivery.dialog.DeliveryAreaSheetDialogArgs
import app.delivery.dialog.InitArgumentsIntent
import app.util2.logScreenDisplayed
import app.core4.requireValue

class DeliveryAreaSheetDialog : HiltTrackedBottomSheetFragment() {
    /**
     * Assigned only in onCreateView, so any use before the view is created fails as an
     * uninitialized lateinit property.
     */
    lateinit var binding: DetailBinding

    private val adapter = DeliveryAreaAdapter()

    /**
     * Scoped to this fragment, so the sheet's state and its running load live only as long as the
     * sheet.
     */
    val viewModel: DeliveryAreaSheetViewModel by viewModels()

    /**
     * Scoped to the activity, as the map's other sheets scope it, so it shares the map toolbar's state.
     */
    private val toolbarViewModel: MapToolbarComponentViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, for the style to apply to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ui_action_lambda)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.sheet_delivery_area, container, false)
        // Tracks the view id that is looked up, to report it when it is missing
        var missingId = R.id.close
        // Lookups run in a fixed order, and each sets missingId before it runs. On failure the
        // message names the first absent view: if delivery_list and handle are both missing, only
        // delivery_list is reported.
        val closeImage = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
        if (closeImage != null) {
            missingId = R.id.delivery_list
            val deliveryList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.delivery_list)
            if (deliveryList != null) {
                missingId = R.id.title_text_2
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_text_2)
                if (titleText != null) {
                    missingId = R.id.content_layout
                    val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout)
                    if (contentLayout != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws. The
                        // root is passed to DetailBinding twice, once as the root and once in a
                        // second slot.
                        val deliverySheet = view as ConstraintLayout
                        missingId = R.id.floor_name
                        val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.floor_name)
                        if (subtitleText != null) {
                            missingId = R.id.empty_layout
                            val emptyLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.empty_layout)
                            if (emptyLayout != null) {
                                missingId = R.id.delivery_area_sheet_dialog
                                // These two views must exist for the binding to be built, though
                                // neither is kept.
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.delivery_area_sheet_dialog) != null) {
                                    missingId = R.id.delivery_area_sheet_dialog_2
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.delivery_area_sheet_dialog_2) != null) {
                                        missingId = R.id.action_button_2
                                        val actionButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.action_button_2)
                                        if (actionButton != null) {
                                            missingId = R.id.progress_bar_9
                                            val progressBar =
                                                ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.progress_bar_9)
                                            if (progressBar != null) {
                                                missingId = R.id.divider_2
                                                val topView = ViewBindings.findChildViewById<View>(view, R.id.divider_2)
                                                if (topView != null) {
                                                    missingId = R.id.handle
                                                    val bottomView =
                                                        ViewBindings.findChildViewById<View>(view, R.id.handle)
                                                    if (bottomView != null) {
                                                        // The arguments must follow DetailBinding's
                                                        // constructor order, since several share a type and
                                                        // a swap would still compile.
                                                        binding = DetailBinding(
                                                            deliverySheet, closeImage, deliveryList, titleText,
                                                            contentLayout, deliverySheet, subtitleText, emptyLayout,
                                                            actionButton, progressBar, topView, bottomView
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
                }
            }
        }
        // Reached only when one of the lookups above returned null; missingId then holds that
        // view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens fully expanded rather than at the peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        setupDialog(binding.rootView) { dismiss() }

        (binding.footerView as EnvoyButton).setOnClickListener { dismiss() }
        binding.iconView.setOnClickListener { dismiss() }

        (binding.detailView as RecyclerView).adapter = adapter
        // The listener gets this fragment, so item clicks are handled against the fragment.
        adapter.itemListener = DeliveryAreaListener(this)

        // Bound to viewLifecycleOwner, so rendering stops when the view is destroyed, even if the
        // fragment stays.
        viewModel.dataLiveData.observe(
            viewLifecycleOwner,
            Observer(DeliveryAreaStateRenderer(this)))

        val args: DeliveryAreaSheetDialogArgs by navArgs()
        // Runs on every view creation, so a recreated view triggers a new load with the same
        // arguments.
        viewModel.load(
            InitArgumentsIntent(
                args.deliveryArea,
                args.floorName
            )
        )
    }

    /**
     * Both parameters are ignored. The screen name is fixed, and the mode comes from the toolbar
     * view model's current state.
     */
    override fun trackView(analytics: AnalyticsTracker?, viewName: String) {
        this.analytics.logScreenDisplayed(
            "map_details_deliveries",
            toolbarViewModel.state.requireValue().mapToolbarMode.analyticsValue
        )
    }
}
