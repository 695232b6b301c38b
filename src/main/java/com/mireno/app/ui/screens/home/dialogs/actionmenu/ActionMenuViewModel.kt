/*
 * Drives the action menu dialog through one queue. handleAction sends each action into
 * actionChannel without waiting, and handleResult turns each queued action into a copy of uiState.
 * An InitActionMenu stores the delivery areas and marks them loaded. Any row tap switches the
 * state to NAVIGATE and sets the destination for that row.
 */
package com.mireno.app.ui.screens.home.dialogs.actionmenu

import actionmenu.ActionMenuAction
import actionmenu.CallAssistanceClicked
import actionmenu.DeliveryScanClicked
import actionmenu.EmergencyClicked
import actionmenu.InitActionMenu
import actionmenu.InviteVisitorClicked
import actionmenu.PassClicked
import actionmenu.ReportClicked
import actionmenu.RoomBookingClicked
import app.actionmenu.ActionMenuState
import app.actionmenu.CallAssistanceDestination
import app.actionmenu.DeliveryScanDestination
import app.home.support.FlagParcelableA as EmergencyNotificationDestination
import app.actionmenu.FormKind
import app.actionmenu.InviteVisitorDestination
import app.actionmenu.PassViewDestination
import app.actionmenu.ReportDestination
import app.home.support.FlagParcelableD as RoomBookingDestination
import app.actionmenu.flowFactory
import app.actionmenu.liveDataFactory
import app.core4.requireValue
import app.actionmenu.sendActionMenuEvent
import app.actionmenu.collectActionMenuState
import app.analytics2.AnalyticsTracker
import app.card.Employee
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.accounts.result.UserManager

class ActionMenuViewModel (
    val context: Context,
    private val analytics: AnalyticsTracker,
    val featureConfigManager: RoomMeetingsState,
    private val officeLocationManager: LocationManager2,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * Starts at the menu's initial state (BASE, no areas, no destination).
     */
    val uiState by lazy(liveDataFactory)
    private val loadingState = lazy { MutableSharedFlow<ActionMenuAction>() }

    /** Queue of the actions sent by [handleAction], read one by one by the collector started in init. */
    internal val actionChannel = flowFactory()

    init {
        viewModelScope.launch(
        ) {
            // collectActionMenuState() returns a function that is applied to this coroutine's
            // scope, so the collector lives in viewModelScope and is cancelled with it.
            collectActionMenuState()(this)
        }
    }

    /**
     * Turns a queued action into the menu's next state: the delivery areas it was opened with, or
     * the destination of the row that was tapped (the scan takes the areas along).
     */
    internal fun handleResult(result: ActionMenuAction) {
        // Each result is a copy of the current state, so fields the copy does not set carry over;
        // on a tap, for example, deliveryAreaList stays as it was.
        val state = uiState.requireValue()
        // Any action other than InitActionMenu and the seven listed taps throws
        // IllegalStateException.
        uiState.value = when (result) {
            is InitActionMenu -> state.copy(type = FormKind.AREAS_LOADED, deliveryAreaList = result.areaList)
            else -> state.copy(
                type = FormKind.NAVIGATE,
                destination = when (result) {
                    // The location may be null; every Employee field then becomes null instead of
                    // failing. The fifth field is always null.
                    CallAssistanceClicked -> officeLocationManager.location.let {
                        CallAssistanceDestination(Employee(it?.id, it?.companyName, it?.logoUrl, it?.name, null))
                    }
                    InviteVisitorClicked -> InviteVisitorDestination
                    ReportClicked -> ReportDestination
                    RoomBookingClicked -> RoomBookingDestination
                    // Uses the areas stored by the last InitActionMenu; after an init with areas
                    // [A, B], a scan tap gives DeliveryScanDestination([A, B]).
                    DeliveryScanClicked -> DeliveryScanDestination(state.deliveryAreaList)
                    EmergencyClicked -> EmergencyNotificationDestination
                    PassClicked -> PassViewDestination
                    else -> throw IllegalStateException("Invalid action: $result")
                },
            )
        }
    }

    fun handleAction(action: ActionMenuAction) {
        viewModelScope.launch(
        ) {
            // The send runs in its own coroutine, so handleAction returns without waiting for it.
            sendActionMenuEvent(action)(this)
        }
    }

}
