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
import app.info.MarkAsSafeCoroutine
import app.info.ObserveStateCoroutine
import app.info.SendEventContinuation
import kotlinx.coroutines.launch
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
  val state: MutableLiveData<DefaultInfoState> by lazy { MutableLiveData<DefaultInfoState>() }
  val events: MutableLiveData<InfoEvent> by lazy { MutableLiveData<InfoEvent>() }

  init {
    viewModelScope.launch {
      ObserveStateCoroutine(this@DefaultInfoViewModel)
    }
  }

  companion object {
    fun markAsSafe(model: DefaultInfoViewModel) {
      // The announcement may be null. Then channelId is null too, and both analytics calls log
      // null ids.
      val announcement = model.state.requireValue().announcement
      val channelId = resolveChannelId(announcement)

      model.analyticsManager.logErrorWithData(
        "MOBILE_ANNOUNCEMENT_DETAILS_MARK_AS_SAFE_TAPPED",
        "announcement_details",
        linkedMapOf(
          "announcement_id" to announcement?.id,
          "channel_id" to channelId
        )
      )

      model.analyticsManager.logEvent(
        eventName = "mark_as_safe_button",
        screenName = model.context.getString(2132018775),
        linkText = "announcement_details"
      )

      // The loading type replaces only the type field, keeping the rest of the current state, and
      // is set before the request coroutine starts.
      model.state.value = model.state.requireValue()
        .copy(type = InfoStateType.LOADING_MARK_AS_SAFE)

      model.viewModelScope.launch {
        MarkAsSafeCoroutine(model, channelId, announcement)
      }
    }

    // Picks the channel ranked first in the preferred order; ties keep the earlier channel.
    private fun resolveChannelId(announcement: Announcement?): String? {
      val preferredOrder: List<ChannelNameEnum> = listOf(
        ChannelNameEnum.MOBILE_PUSH,
        ChannelNameEnum.SMS,
        ChannelNameEnum.EMAIL
      )

      // Example: channels [EMAIL, SMS] rank 2 and 1, so the SMS channel's id wins. A name missing
      // from preferredOrder ranks -1, ahead of all three. A null or empty list gives null.
      return announcement
        ?.viewerAnnouncementRecipientChannelList
        ?.minByOrNull { channel -> preferredOrder.indexOf(channel.channelName) }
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
      SendEventContinuation(this@DefaultInfoViewModel, event)
    }
  }
}
