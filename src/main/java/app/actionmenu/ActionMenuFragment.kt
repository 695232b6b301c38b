/*
 * Bottom sheet that shows the quick action menu, hides each action whose feature is off, and
 * passes taps to the view model. onCreateView inflates and binds the layout. onViewCreated then
 * observes uiState, sends AudienceType with the delivery areas taken from the arguments, and sets
 * each row's visibility and click listener. Each tap only calls viewModel.handleAction with one
 * action object, so the view model decides what happens next.
 */
package app.actionmenu

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import actionmenu.CallAssistanceClicked as dependency
import actionmenu.DeliveryScanClicked as TouchedViewFuture
import actionmenu.EmergencyClicked as FeatureConfigManager
import actionmenu.InitActionMenu as AudienceType
import actionmenu.InviteVisitorClicked as DeskFilters
import actionmenu.PassClicked
import actionmenu.ReportClicked as ClearSearchIntent
import actionmenu.RoomBookingClicked as DefaultLambdas
import app.base.HiltTrackedBottomSheetFragment as WhenMappings
import app.core.FeatureFlag
import app.core4.requireValue
import app.databinding.ActionMenuBinding
import app.locationpicker2.CallbackObserver
import com.mireno.app.ui.screens.home.dialogs.actionmenu.ActionMenuViewModel

class ActionMenuFragment : WhenMappings() {
    /**
     * Set in onCreateView, so reading it any earlier throws.
     */
    lateinit var binding: ActionMenuBinding

    override fun viewName(): String = "quick_actions"

    /**
     * The viewModels() delegate scopes this to the fragment, so it outlives configuration changes.
     */
    val viewModel: ActionMenuViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // init view
        val root = inflater.inflate(com.mireno.app.R.layout.action_menu, container, false)
        // This must happen before onViewCreated, whose listener setup reads binding.
        binding = ActionMenuBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet draws its own panel: the window behind it is clear, as setupDialog makes the other sheets' windows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // LIVE DATA
        viewModel.uiState.observe(viewLifecycleOwner, CallbackObserver { handleResult(it) })

        // check bundle initial status
        val areaList = this@ActionMenuFragment.arguments
            ?.getParcelableArrayList<Parcelable>("EXTRA_DELIVERY_AREA_LIST")
        // A missing arguments bundle or list becomes emptyList(), so AudienceType never gets null.
        // It is sent before the rows are set up because searchWaybillAction reads deliveryAreaList
        // from uiState.
        viewModel.handleAction(AudienceType(areaList = areaList ?: emptyList()))

        // CLICK LISTENERS
        with(binding) {
            notificationsAction.run {
                // Each row's visibility is worked out once, from the config state at this moment.
                // A later change does not show or hide the row while this view exists.
                visibility = if (viewModel.featureConfigManager.state.inviteVisitors) View.VISIBLE else View.GONE
                setOnClickListener { viewModel.handleAction(DeskFilters) }
            }
            qrCodeAction.run {
                visibility = if (viewModel.featureConfigManager.state.propertyPass) View.VISIBLE else View.GONE
                setOnClickListener { viewModel.handleAction(PassClicked) }
            }
            vfdAction.run {
                val isEnabled = viewModel.featureConfigManager.run {
                    // Both the remote flag and the company's virtual front desk must be on.
                    api.isEnabled(FeatureFlag.VFD_MOBILE) && state.virtualFrontDesk.enabled
                }
                // If either check fails, the row is GONE and its click listener never fires.
                visibility = if (isEnabled) View.VISIBLE else View.GONE
                setOnClickListener { viewModel.handleAction(dependency) }
            }
            pilotAction.run {
                visibility = if (viewModel.featureConfigManager.state.roomMeetings.booking) View.VISIBLE else View.GONE
                setOnClickListener { viewModel.handleAction(DefaultLambdas) }
            }
            inviteFriendsAction.run {
                // Both communicationFeatureConfig.enabled and isSearchEnabled() must be true, or
                // the row stays hidden.
                visibility = if (viewModel.featureConfigManager.state.communicationFeatureConfig.enabled && viewModel.featureConfigManager.isSearchEnabled()) View.VISIBLE else View.GONE
                setOnClickListener { viewModel.handleAction(FeatureConfigManager) }
            }
            searchWaybillAction.run {
                // Three things must all hold: deliveries are enabled, the device has a camera, and
                // there is at least one area. requireValue reads uiState as it is now. So with no
                // EXTRA_DELIVERY_AREA_LIST, the list is empty, size 0 fails the check, and the row
                // is hidden.
                visibility = if (viewModel.featureConfigManager.state.deliveries.enabled && viewModel.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) && viewModel.uiState.requireValue().deliveryAreaList.size > 0) View.VISIBLE else View.GONE
                setOnClickListener { viewModel.handleAction(TouchedViewFuture) }
            }
            clearSearchHistoryAction.run {
                visibility = if (viewModel.featureConfigManager.state.ticketing) View.VISIBLE else View.GONE
                setOnClickListener { viewModel.handleAction(ClearSearchIntent) }
            }
        }
    }
}
