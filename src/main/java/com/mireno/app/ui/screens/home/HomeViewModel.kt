package com.mireno.app.ui.screens.home

import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.repository.EnvoyApiRepository
import app.card.StateError
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import app.home.support.Feature
import homescreen.HomeIntent
import app.home.support.HomeLoadingState
import app.home.support.HomeState
import app.home.support.HomeStateCollector
import app.home.support.MapsArgs
import coil.ImageLoader
import java.util.Date
import kotlinx.coroutines.launch
import app.core4.requireValue
import navigation.MapEntryDataCarrier
import notifications.NotificationHelper
import app.preferences.AppPreferences
import app.user.model.Kind
import app.user.model.Role
import app.accounts.result.UserManager

class HomeViewModel(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val networkRepository: EnvoyApiRepository,
    private val imageLoader: ImageLoader,
    private val notificationHandler: NotificationHelper,
    private val preferences: AppPreferences,
    private val userManager: UserManager,
    private val featureConfigManager: RoomMeetingsState,
    private val officeLocationManager: LocationManager2,
) : ViewModel() {

  val uiState: MutableLiveData<HomeState> by lazy { MutableLiveData<HomeState>() }
  private val defaultUiState by lazy { MutableLiveData<HomeState>() }

  init {
    // The collector runs for the life of viewModelScope and stops when the ViewModel is cleared.
    viewModelScope.launch { HomeStateCollector(this@HomeViewModel).collect() }
  }

  fun loadFeatureWalkthrough() {
    // Once the walkthrough has been seen, the state still moves to FEATURE_WALKTHROUGH, but with
    // an empty feature list.
    val validFeatures = if (preferences.hasSeenFeatureWalkthrough) {
      emptyList()
    } else {
      val activeLocationRole = officeLocationManager.findActiveLocation()?.role
      // A missing location, role or role name counts as not admin.
      val userIsEnvoyAdmin = activeLocationRole?.name?.let { roleName ->
        Role.adminRoles.contains(roleName)
      } == true
      // Admins get the admin visitors walkthrough only when deliveries admin is not an admin role
      val userIsDeliveryAdmin = userIsEnvoyAdmin &&
          !Role.adminRoles.contains(Kind.deliveries_admin)

      // At most one variant of each feature is added, in the order visitors, deliveries, rooms.
      buildList {
        if (featureConfigManager.features.visitorsEnabled) {
          add(if (userIsDeliveryAdmin) Feature.VISITORS_ADMIN else Feature.VISITORS)
        }
        val deliveries = featureConfigManager.features.deliveries
        if (deliveries.enabled) {
          add(if (deliveries.adminEnabled) Feature.DELIVERIES_ADMIN else Feature.DELIVERIES)
        }
        if (featureConfigManager.features.rooms.enabled) {
          add(if (userIsEnvoyAdmin) Feature.ROOMS_ADMIN else Feature.ROOMS)
        }
      }
    }

    uiState.value = uiState.requireValue().copy(
        type = HomeLoadingState.FEATURE_WALKTHROUGH,
        featureList = validFeatures
    )
  }

  fun showError(error: StateError?) {
    uiState.value = uiState.requireValue().copy(
        type = HomeLoadingState.ERROR,
        error = error
    )
  }

  /**
   * Any error without its own text is shown with the no-internet title, message and icon.
   */
  fun showGenericError() = showError(
      StateError(
          title = R.string.card_text_error_title_nointernet,
          message = R.string.card_text_error_subtitle_nointernet,
          icon = R.drawable.card_error_icon_nointernet
      )
  )

  fun navigateToMap(
      timeMs: Long,
      reservation: Reservation?,
      type: MapEntryType?,
      entryTime: String?,
  ) {
    val currentState: HomeState = uiState.requireValue()
    // While a navigation is pending, further calls return without storing new arguments or
    // changing the state.
    if (currentState.type == HomeLoadingState.NAVIGATE) {
      return
    }
    val currentEmployee = Employee(userManager.requireUser())

    MapNavigationArguments(
        // Falls back to the given time, or now when no time is given
        interval = reservation?.interval()?.takeIf { featureConfigManager.isBookingHistoryEnabled() }
            ?: Interval(if (timeMs != 0L) Date(timeMs) else Date()),
        entryType = type,
        reservation = reservation,
        employee = currentEmployee,
        entryTime = entryTime
    ).also {
      // The arguments are stored before the state changes, so an observer that reacts at once to
      // the new destination can already read them.
      MapEntryDataCarrier.store(it)
      uiState.value = uiState.requireValue().withDestination(MapsArgs(it))
    }
  }

  fun onIntent(intent: HomeIntent) {
    // Each intent is sent in its own coroutine in viewModelScope, so a send still running is
    // cancelled when the ViewModel is cleared.
    viewModelScope.launch { intent.send() }
  }
}
