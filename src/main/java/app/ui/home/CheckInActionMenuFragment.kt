/*
 * A bottom sheet that lets the user continue after a check-in, then refreshes the screen beneath
 * it according to the menu's mode. All view models are owned by the parent fragment, so state and
 * refreshes are shared with that screen. On first creation the mode and card are read from the
 * arguments and sent as an init intent. On recreation a saved state snapshot is put back instead.
 * updateUi shows progress until a card exists and opens the card screen once the destination
 * becomes OfficeCardArgs.
 */
package app.ui.home

import app.base.HiltTrackedBottomSheetFragment
import app.analytics2.AnalyticsTracker
import app.base.BaseTrackedBottomSheetFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.mireno.app.R
import app.calendar.state.LoadCalendarDateIntent
import scheduling.LoadCalendarDateIntent as SchedulingLoadCalendarDateIntent
import scheduling.SetInviteModeIntent
import app.card.CheckedInCard
import app.core4.BundleIntentUtils
import app.core4.DateHelpers
import app.core4.requireValue
import app.databinding.DetailBinding
import app.home.signin.OfficeCardRefreshEvent
import app.home.support.OfficeCardArgs
import com.mireno.app.ui.screens.home.activities.card.CardActivity
import homescreen.LoadHomeDataIntent
import app.util2.AnalyticsHelpers
import app.util2.startOfWeek
import com.mireno.app.ui.screens.home.HomeViewModel
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel
import java.util.Date
import app.ui.events.uiState

class CheckInActionMenuFragment : HiltTrackedBottomSheetFragment() {

    private lateinit var binding: DetailBinding

    /**
     * Every view model here is scoped to the parent fragment, and requireParentFragment throws if
     * the sheet has no parent fragment.
     */
    private val homeViewModel: HomeViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val officeCardViewModel: OfficeCardComponentViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val calendarViewModel: CalendarComponentViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val schedulingViewModel: SchedulingViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val checkInViewModel: CheckInActionMenuViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.detail, container, false).also {
            binding = DetailBinding.bind(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The copy is marked RESTORE so that a rebuilt sheet can tell saved state from a fresh
        // load. If nothing is stored under the key, onViewCreated falls back to a default state.
        val restoreState = requireValue(checkInViewModel.uiState).copy(type = CheckInActionMenuLoadingType.RESTORE)
        BundleIntentUtils.putParcelableIfSmall<CheckInActionMenuState>(
            outState, "checkInActionMenu.state", restoreState
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet draws its own panel: the window behind it is clear, as the quick-action menu's.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The observer is registered before the state is seeded below, so the restored or initial
        // state reaches updateUi.
        checkInViewModel.uiState.observe(this, this::updateUi)
        if (savedInstanceState != null) {
            val restoreState = savedInstanceState.getParcelable<CheckInActionMenuState>(
                "checkInActionMenu.state"
            )
            // Assigning uiState directly skips handleAction. A default state has no card, so the
            // progress bar stays visible.
            checkInViewModel.uiState.value = restoreState ?: CheckInActionMenuState()
        } else {
            // The cast throws if EXTRA_MODE is missing or not a Mode, and a missing card throws
            // IllegalStateException.
            val mode = arguments?.getSerializable("EXTRA_MODE") as Mode
            val card = arguments?.getParcelable<CheckedInCard>("EXTRA_CARD")
                ?: throw IllegalStateException("${CheckedInCard::class.java} is not found.")
            checkInViewModel.handleAction(InitCheckInActionMenuIntent(mode, card))
        }

        binding.footerView.apply {
            setVisibility(View.VISIBLE)
            setOnClickListener { checkInViewModel.handleAction(OpenBottomSheetIntent) }
        }

        binding.titleView.setOnClickListener { dismissAllowingStateLoss() }

        (binding.subtitleView as TextView).apply {
            setText(getString(R.string.dialog_button_continue))
            setVisibility(View.VISIBLE)
            setOnClickListener {
                handleCheckInAction()
            }
        }

        binding.detailView.apply {
            // The row needs desk booking enabled and an active reservation on the card. This is
            // decided once, from the state at view creation, because updateUi never touches
            // detailView.
            val hasReservation =
                checkInViewModel.featureConfigManager.isDeskBookingEnabled() &&
                    requireValue(checkInViewModel.uiState).card?.activeReservation != null
            setVisibility(if (hasReservation) View.VISIBLE else View.GONE)
            setOnClickListener {
                checkInViewModel.handleAction(ReservationDetailsClickIntent)
            }
        }
    }

    override fun viewName(): String = "check_in"

    override fun trackView(tracker: AnalyticsTracker?, viewName: String) {
        // The mode is read from the arguments even after a restore. With a null tracker the method
        // returns before anything is logged.
        val mode = arguments?.getSerializable("EXTRA_MODE") as Mode
        AnalyticsHelpers.logScreenDisplayed(tracker ?: return, viewName, mode.analyticsValue)
    }

    private fun updateUi(state: CheckInActionMenuState) {
        // Progress is shown until the card has been loaded
        binding.progressBar.visibility = if (state.card == null) View.VISIBLE else View.GONE
        // The reservation details row: the card's detail opens from the screen under the menu, which takes its result (9282).
        (state.destination as? OfficeCardArgs)?.let {
            // The `!!` on cardIndex and cardListSize throws if either is null. The sheet is
            // dismissed right after the launch.
            CardActivity.launch(requireParentFragment(), it.card, it.cardIndex!!, it.cardListSize!!)
            dismissAllowingStateLoss()
        }
    }

    private fun handleCheckInAction() {
        // The action depends on the mode held in the view model state, not on the arguments.
        when (requireValue(checkInViewModel.uiState).mode) {
            Mode.HOME -> {
                officeCardViewModel.handleCardAction(OfficeCardRefreshEvent)
                homeViewModel.onIntent(LoadHomeDataIntent)
            }

            Mode.OFFICE -> {
                // With schedule queries on, the calendar is force-reloaded for the whole month of
                // the selected date. For example, with 15 May selected, the range runs from the
                // start of the day given by startOfWeek of 1 May to the end of 31 May. The
                // scheduling screen also reloads that date.
                if (checkInViewModel.featureConfigManager.isMobileScheduleQueriesEnabled()) {
                    // If no date is selected, the current moment is used.
                    val selectedDate = requireValue(schedulingViewModel.uiState).selectedDate ?: Date()
                    calendarViewModel.handleEvent(
                        LoadCalendarDateIntent(
                            startDate = DateHelpers.startOfDay(
                                DateHelpers.firstOfMonth(selectedDate)
                                    .startOfWeek(),
                            ),
                            endDate = DateHelpers.endOfDay(
                                DateHelpers.endOfMonth(selectedDate)
                            ),
                            isFullScreenLoading = false,
                            isForceRefresh = true
                        )
                    )
                    schedulingViewModel.submitInvite(
                        SchedulingLoadCalendarDateIntent(selectedDate, true)
                    )
                } else schedulingViewModel.submitInvite(SetInviteModeIntent(false))
            }

            // The error mode offers no check-in action.
            Mode.ERROR -> Unit
            // After a sign-out there is nothing left to refresh here.
            Mode.EMPLOYEE_SIGNED_OUT -> Unit
        }
        // The sheet closes for every mode, including ERROR and EMPLOYEE_SIGNED_OUT.
        dismissAllowingStateLoss()
    }
}
