package com.mireno.app.ui.screens.info

import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.Announcement
import app.card.StateError
import app.account.RoomMeetingsState
import app.core4.requireValue
import app.info.DefaultInfoState
import app.info.InfoEvent
import app.info.InfoStateType
import app.info.markAsSafe
import app.info.observeState
import app.info.sendEventContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import app.info.ContactRole
import app.info.EndEmergencyTakeOverIntent
import app.info.InfoButtonItem
import app.info.InfoFooterItem
import app.info.InfoImageItem
import app.info.InfoLinkItem
import com.mireno.app.R
import app.info.LoadAnnouncementIntent
import app.info.LoadInfoIntent
import app.info.MarkAnnouncementAsSeenIntent
import app.info.endTakeOver
import app.info.loadAnnouncement
import app.info.markAnnouncementSeen
import app.remote.apollo.TemplateRepository
import app.schema.ChannelNameEnum
import app.util2.logErrorWithData
import app.util2.logEvent

/**
 * Holds the announcement details state. markAsSafe and showError call requireValue, so state must
 * already hold a value before either runs.
 */
class DefaultInfoViewModel(
  private val context: Context,
  private val analyticsManager: AnalyticsTracker,
  private val templateRepository: TemplateRepository,
  private val featureConfigManager: RoomMeetingsState
) : ViewModel() {
  internal val state: MutableLiveData<DefaultInfoState> by lazy { MutableLiveData<DefaultInfoState>() }
  val events: MutableLiveData<InfoEvent> by lazy { MutableLiveData<InfoEvent>() }

  /** Intents wait here, unlimited, until [observeState] hands each to [handleEvent] in order. Set
   * before init starts the loop that reads it. */
  val eventFlow = lazy { Channel<InfoEvent>(Channel.UNLIMITED) }
  val eventChannel get() = eventFlow.value

  init {
    viewModelScope.launch {
      observeState()
    }
  }

  companion object {
    /** The link the announcement points to, or null without one. */
    fun getAnnouncementUrl(announcement: Announcement?): String? = announcement?.url

    fun markAsSafe(model: DefaultInfoViewModel) {
      // The announcement may be null. Then channelId is null too, and both analytics calls log
      // null ids.
      val announcement = model.state.requireValue().announcement
      val channelId = resolveChannelId(announcement)

      model.analyticsManager.logErrorWithData(
        "MOBILE_ANNOUNCEMENT_DETAILS_MARK_AS_SAFE_TAPPED",
        "announcement_details",
        linkedMapOf<String, Any?>(
          "announcement_id" to announcement?.id,
          "channel_id" to channelId
        ) as LinkedHashMap<String, Any>
      )

      model.analyticsManager.logEvent(
        name = "mark_as_safe_button",
        label = model.context.getString(R.string.default_info_view_model_screen_name),
        category = "announcement_details"
      )

      // The loading type replaces only the type field, keeping the rest of the current state, and
      // is set before the request coroutine starts.
      model.state.value = model.state.requireValue()
        .copy(type = InfoStateType.LOADING_MARK_AS_SAFE)

      model.viewModelScope.launch {
        model.markAsSafe(channelId, announcement)
      }
    }

    // Picks the channel ranked first in the preferred order; ties keep the earlier channel.
    internal fun resolveChannelId(announcement: Announcement?): String? {
      val preferredOrder: List<ChannelNameEnum> = listOf(
        ChannelNameEnum.MOBILE_PUSH,
        ChannelNameEnum.PUSH,
        ChannelNameEnum.SMS,
        ChannelNameEnum.EMAIL
      )

      // Example: channels [EMAIL, SMS] rank 3 and 2, so the SMS channel's id wins. A name missing
      // from preferredOrder ranks after all of them. A null or empty list gives null.
      return announcement
        ?.viewerAnnouncementRecipientChannelList
        ?.minByOrNull { channel ->
          preferredOrder.indexOf(channel.channelName).let { if (it < 0) preferredOrder.size else it }
        }
        ?.id
    }
  }

  /**
   * Keeps every other field of the current state and fails if state has no value yet.
   */
  fun showError(error: StateError) {
    state.value = state.requireValue().copy(type = InfoStateType.ERROR, error = error)
  }

  fun sendEvent(event: InfoEvent) {
    viewModelScope.launch {
      sendEventContinuation(event)
    }
  }

  /** The announcement the menu asked to archive, kept for the archive walkthrough. */
  var announcementToBeArchived: Announcement? = null

  // The names the info screen's helpers and activity read the members by.
  internal val _state get() = state
  internal val uiState get() = state
  internal val analytics get() = analyticsManager
  internal val repository get() = templateRepository
  val configManager get() = featureConfigManager

  fun dispatchAction(intent: InfoEvent) = sendEvent(intent)

  fun sendIntent(intent: InfoEvent) = sendEvent(intent)

  /** Retries marking the viewer safe after an error. */
  fun retry() = markAsSafe(this)

  /**
   * The screen's reducer. Loading arguments replace the state; the requests run in their own
   * helpers; taps become the step the screen acts on; anything else is passed on through [events].
   */
  internal suspend fun handleEvent(event: InfoEvent) {
    when (event) {
      // An announcement is bound (or loaded by its id); a visit card shows the screening text.
      is LoadInfoIntent -> state.value = DefaultInfoState(
        type = if (event.mode == ContactRole.ANNOUNCEMENT) InfoStateType.ANNOUNCEMENT else InfoStateType.ON_NO_IMAGE,
        mode = event.mode,
        screeningCard = event.screeningCard,
        announcement = event.announcement,
        announcementId = event.announcementId,
        announcementUrl = getAnnouncementUrl(event.announcement)
      )
      is LoadAnnouncementIntent -> loadAnnouncement(event.id)
      is MarkAnnouncementAsSeenIntent -> markAnnouncementSeen(event.id)
      is EndEmergencyTakeOverIntent -> endTakeOver(event.id)
      is InfoFooterItem -> markAsSafe(this)
      is InfoButtonItem -> setType(InfoStateType.OPEN_LINK)
      is InfoImageItem -> setType(InfoStateType.OPEN_SENT_LOG)
      is InfoLinkItem -> setType(InfoStateType.CLOSE)
      else -> events.value = event
    }
  }

  /** The toolbar menu: the link item opens the announcement's link, the other item its menu. */
  fun onMenuItemClicked(itemId: Int): Boolean {
    setType(if (itemId == R.id.action_url) InfoStateType.OPEN_LINK else InfoStateType.OPEN_ANNOUNCEMENT_MENU)
    return true
  }

  private fun setType(type: InfoStateType) {
    state.value = state.requireValue().copy(type = type)
  }
}
