package com.mireno.app.ui.screens.home

import app.home.support.SetLoadPerformanceTraceComponentIntent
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
import homescreen.ActionIconClickedIntent
import homescreen.AnnouncementResultIntent
import app.home.support.SentLog
import homescreen.CardActionFailedIntent
import homescreen.ClearState
import homescreen.LoadHomeDataIntent
import homescreen.LocationClickedIntent
import app.home.support.SwitchLocation
import app.home.support.loadDeliveryAreas
import homescreen.HomeIntent
import homescreen.AutoSignInContinueIntent
import app.home.support.updateAutoSignInPreference
import homescreen.LoadWalkthroughIntent
import homescreen.QuickActionClickedIntent
import homescreen.SettingsClosedIntent
import homescreen.WalkthroughDoneIntent
import homescreen.HomeLoadCompleteIntent
import homescreen.PermissionsResultIntent
import app.home.support.ClearErrorAction
import app.home.support.DetailAction
import app.home.support.ResetAction
import app.home.support.PermissionDeniedStateReducer
import analytics.LoadTimeTracker
import analytics.stop
import app.home.support.PhotoUriChosenIntent
import app.home.support.PhotoCropIntent
import app.home.support.ProfilePhotoUploader
import app.home.support.StartDeskIntent
import app.home.support.StartMapsIntent
import app.home.support.ViewDesk
import app.home.support.HomeLoadingState
import app.home.support.HomeState
import app.home.support.HomeStateCollector
import app.home.support.MapsArgs
import app.core.PhotoUtils
import coil.ImageLoader
import java.io.File
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import app.core4.requireValue
import navigation.MapEntryDataCarrier
import notifications.NotificationHelper
import app.preferences.AppPreferences
import app.schema.LocalizedName as Kind
import app.user.model.Role
import app.accounts.result.UserManager

class HomeViewModel(
    val context: Context,
    val analytics: AnalyticsTracker,
    val networkRepository: EnvoyApiRepository,
    private val imageLoader: ImageLoader,
    val notificationHandler: NotificationHelper,
    val preferences: AppPreferences,
    val userManager: UserManager,
    val featureConfigManager: RoomMeetingsState,
    val officeLocationManager: LocationManager2,
) : ViewModel() {

  val uiState: MutableLiveData<HomeState> by lazy { MutableLiveData<HomeState>() }
  internal val defaultUiState by lazy { Channel<HomeIntent>(Channel.UNLIMITED) }

  init {
    // The collector runs for the life of viewModelScope and stops when the ViewModel is cleared.
    viewModelScope.launch { HomeStateCollector(this@HomeViewModel)(this) }
  }

  fun loadFeatureWalkthrough() {
    // Once the walkthrough has been seen, the state still moves to DELIVERY_AREAS_VISIBLE, but with
    // an empty feature list.
    val validFeatures = if (preferences.hasSeenFeatureWalkthrough) {
      emptyList()
    } else {
      val activeLocationRole = officeLocationManager.findActiveLocation()?.role
      // A missing location, role or role name counts as not admin.
      val userIsEnvoyAdmin = activeLocationRole?.name?.let { roleName ->
        Role.adminRoles.contains(roleName)
      } == true
      // Admins other than deliveries admins get the admin visitors walkthrough
      val userIsDeliveryAdmin = userIsEnvoyAdmin &&
          activeLocationRole?.name != Kind.deliveries_admin

      // At most one variant of each feature is added, in the order visitors, deliveries, rooms.
      buildList {
        if (featureConfigManager.state.visitorList) {
          add(if (userIsDeliveryAdmin) Feature.VISITORS_ADMIN else Feature.VISITORS)
        }
        val deliveries = featureConfigManager.state.deliveries
        if (deliveries.enabled) {
          add(if (deliveries.viewAllDeliveries) Feature.DELIVERIES_ADMIN else Feature.DELIVERIES)
        }
        if (featureConfigManager.state.roomMeetings.enabled) {
          add(if (userIsEnvoyAdmin) Feature.ROOMS_ADMIN else Feature.ROOMS)
        }
      }
    }

    uiState.value = uiState.requireValue().copy(
        type = HomeLoadingState.DELIVERY_AREAS_VISIBLE,
        featureList = validFeatures
    )
  }

  fun showError(error: StateError?) {
    uiState.value = uiState.requireValue().copy(
        type = HomeLoadingState.SHOW_SNACKBAR,
        error = error
    )
  }

  /**
   * Any error without its own text is shown with the no-internet title, message and icon.
   */
  fun showGenericError() = showError(
      StateError(
          titleResId = R.string.card_text_error_title_nointernet,
          messageResId = R.string.card_text_error_subtitle_nointernet,
          iconResId = R.drawable.card_error_icon_nointernet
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
        entryType = type ?: MapEntryType.DEFAULT,
        deskReservation = reservation,
        employee = currentEmployee
    ).also {
      // The arguments are stored before the state changes, so an observer that reacts at once to
      // the new destination can already read them.
      MapEntryDataCarrier.store(it)
      uiState.value = uiState.requireValue().withDestination(MapsArgs(it))
    }
  }

  /**
   * The profile photo button (the toolbar's action icon) shows while the user has no stored photo;
   * a stored photo becomes the user's photo. Posted, so it reaches the home once its view has
   * started, after the states its start sets.
   */
  fun loadProfilePhotoButton() {
    val cachedPhotoUri = PhotoUtils.getCachedPhotoUri(context, userManager.currentUser?.id)
    if (cachedPhotoUri != null) {
      userManager.setCurrentUser(userManager.requireUser().copy(avatarUrl = cachedPhotoUri.toString(), cachedAvatarUri = cachedPhotoUri))
    }
    uiState.postValue(uiState.requireValue().withProfilePhotoButton(cachedPhotoUri == null))
  }

  /**
   * The photo just set as the user's (PHOTO_ADDED) is kept as the stored photo, so the profile photo
   * button, shown only while there is none, goes away.
   */
  fun storeProfilePhoto() {
    userManager.requireUser().cachedAvatarUri?.path?.let { PhotoUtils.storePhoto(context, userManager.currentUser?.id, File(it)) }
    loadProfilePhotoButton()
  }

  fun onIntent(intent: HomeIntent) {
    // Each intent is sent in its own coroutine in viewModelScope, so a send still running is
    // cancelled when the ViewModel is cleared.
    viewModelScope.launch { defaultUiState.send(intent) }
  }

  /**
   * Handles one queued intent (HomeStateCollector calls this for each, in order). Intents that
   * only the fragment or the components act on leave the state as it is.
   */
  fun handleIntent(intent: HomeIntent) {
    when (intent) {
      is LoadWalkthroughIntent -> loadFeatureWalkthrough()
      // Done closes the walkthrough (its carousel shows no features), for good.
      is WalkthroughDoneIntent -> uiState.value = uiState.requireValue().copy(
          type = HomeLoadingState.DELIVERY_AREAS_VISIBLE,
          featureList = emptyList()
      ).also { preferences.hasSeenFeatureWalkthrough = true }
      is StartMapsIntent -> navigateToMap(intent.timeMs, intent.reservation, intent.type, null)
      is StartDeskIntent -> uiState.value = uiState.requireValue().withDestination(ViewDesk(intent.desk, intent.date))
      // The camera's photo is cropped first (CREATE_PHOTO_FILE opens the crop), then uploaded as the user's photo.
      is PhotoUriChosenIntent -> uiState.value = uiState.requireValue().copy(
          type = HomeLoadingState.CREATE_PHOTO_FILE,
          photoUri = intent.uri
      )
      is PhotoCropIntent -> {
          uiState.value = uiState.requireValue().copy(type = HomeLoadingState.BASE)
          intent.uri?.let { uri -> viewModelScope.launch { ProfilePhotoUploader(this@HomeViewModel, File(uri.path.orEmpty()), uri).upload() } }
      }
      is SettingsClosedIntent -> uiState.value = uiState.requireValue().copy(
          type = HomeLoadingState.COMPANY_AFTER_SWITCH,
          shouldRecreate = intent.shouldRecreate
      )
      is QuickActionClickedIntent -> uiState.value = uiState.requireValue().copy(type = HomeLoadingState.SHOW_ACTION_MENU_DIALOG)
      is ActionIconClickedIntent -> uiState.value = uiState.requireValue().copy(type = HomeLoadingState.LAUNCH_PHOTO_DIALOG)
      is LocationClickedIntent -> uiState.value = uiState.requireValue().withDestination(SwitchLocation)
      // A just-sent emergency notification opens its sent log.
      is AnnouncementResultIntent -> uiState.value = uiState.requireValue().withDestination(SentLog(intent.announcement))
      is CardActionFailedIntent -> showGenericError()
      is ClearState -> uiState.value = uiState.requireValue().copy(type = HomeLoadingState.BASE)
      is LoadHomeDataIntent -> {
          loadProfilePhotoButton()
          viewModelScope.launch { loadDeliveryAreas() }
      }
      is AutoSignInContinueIntent -> viewModelScope.launch { updateAutoSignInPreference() }
      is SetLoadPerformanceTraceComponentIntent -> uiState.value = uiState.requireValue().copy(
          traceList = uiState.requireValue().traceList + intent.component
      )
      // The home's complete load (timed from the shell's start when asked for) has finished.
      is HomeLoadCompleteIntent -> LoadTimeTracker.stop("Load Time - Home Screen Complete Load")
      // A refused camera or microphone: the home says why a call needs them.
      is PermissionsResultIntent -> if (intent.results.containsValue(false)) {
          uiState.value = PermissionDeniedStateReducer(uiState.requireValue())
      }
      // The office card has shown its error, or acted on a one-off event: the home's state goes back to rest.
      is ClearErrorAction -> uiState.value = uiState.requireValue().copy(type = HomeLoadingState.BASE, error = null)
      is ResetAction, is DetailAction -> uiState.value = uiState.requireValue().copy(type = HomeLoadingState.BASE)
      else -> Unit
    }
  }
}
