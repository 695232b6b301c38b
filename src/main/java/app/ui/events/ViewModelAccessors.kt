package app.ui.events

import app.analytics2.AnalyticsTracker
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel
import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupViewModel
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientViewModel
import com.mireno.app.ui.screens.scan.dialogs.recipientselector.RecipientSelectorViewModel
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.brarodor.BraroDorViewModel
import com.mireno.app.ui.screens.schedule.fragments.desk.DeskViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.ZalbeVikViewModel

/*
 * The names under which the event collector and the screens reach the state holders and helpers
 * of their view models; each one reads the member that the view model exposes.
 */

/** The desk screen's state holder. */
val DeskViewModel.deskLiveData get() = getDeskLiveData()

/** The schedule's cached dates. */
val ScheduleViewModel.scheduleLiveData get() = getScheduleLiveData()

/** The group picker's state holder. */
val SelectGroupViewModel.state get() = getState()

/** The recipient search results. */
val RecipientSelectorViewModel.resultsLiveData get() = getResultsLiveData()

/** The recipient picker's analytics. */
val SelectRecipientViewModel.analytics get() = analyticsManager

val ZalbeVikViewModel.uiState get() = getUiState()

val BraroDorViewModel.uiState get() = getUiState()

val SchedulingViewModel.uiState get() = getUiState()

/** The check-in menu's state holder. */
val CheckInActionMenuViewModel.uiState get() = UiState

/** The in-app update helper. */
val EnvoyViewModel.appUpdateManager get() = updateManager

/** The bottom-navigation shell's state holder. */
fun EnvoyViewModel.getStateData() = stateData

/**
 * Logs a tap on a menu or screen action: [action] names the element, [label] is its text and
 * [screen] the screen it sits on.
 */
fun AnalyticsTracker.logAction(action: String, label: String? = null, screen: String? = null) =
    trackElementTapped(action, label, null, screen)

/** Sends [event] with the given property pairs. */
fun AnalyticsTracker.sendTrackEventPairs(event: String, vararg properties: Pair<String, Any?>) =
    sendTrackEvent(event, *properties)
