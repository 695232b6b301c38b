package com.mireno.app.ui.screens.home.dialogs.actionmenu

import actionmenu.ActionMenuAction
import app.actionmenu.sendActionMenuEvent
import app.actionmenu.collectActionMenuState
import app.analytics2.AnalyticsTracker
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
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val featureConfigManager: RoomMeetingsState,
    private val officeLocationManager: LocationManager2,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * No initial value, so reads return null until something is set.
     */
    private val uiState = lazy { MutableLiveData<Any>() }
    private val loadingState = lazy { MutableSharedFlow<ActionMenuAction>() }

    init {
        // The collector runs until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch(
        ) {
            collectActionMenuState()(this)
        }
    }


    val UiState: MutableLiveData<Any>
        get() = uiState.value

    /** Queue of the actions sent by [handleAction], read one by one by the collector started in init. */
    internal val actionChannel = Channel<ActionMenuAction>(Channel.UNLIMITED)

    /** Hands an action from the queue to the menu's observer as the new state. */
    internal fun handleResult(result: ActionMenuAction) {
        uiState.value.value = result
    }

    fun handleAction(action: ActionMenuAction) {
        // Each action is emitted from its own coroutine into the flow collected in init.
        viewModelScope.launch(
        ) {
            sendActionMenuEvent(action)(this)
        }
    }

}
