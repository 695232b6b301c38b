/*
 * Holds the announcement menu's state and turns its intents into state changes and archive
 * requests. Each onAction call launches its own coroutine in viewModelScope to pass the intent to
 * sendIntent, while init starts collectAnnouncements once for the view model's life. Both end when
 * that scope is cancelled as the view model is cleared.
 */
package com.mireno.app.ui.screens.info.dialogs

import app.accounts.result.UserManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.announcement.AnnouncementMenuIntent as AnnouncementIntent
import kotlinx.coroutines.channels.Channel
import app.announcement.AnnouncementMenuState
import app.announcement.DeleteAccountType
import app.announcement.InitArgumentsIntent
import app.announcement.AnnouncementActionPrimary
import app.announcement.AnnouncementActionSecondary
import app.announcement.archiveAnnouncement
import app.announcement.collectAnnouncements
import app.announcement.sendIntent
import kotlinx.coroutines.launch
import app.remote.apollo.TemplateRepository

class AnnouncementMenuViewModel(
  internal val announcementSource: TemplateRepository,
  val userManager: UserManager
) : ViewModel() {

  /**
   * Null until InitArgumentsIntent sets it. Until then the primary button archives nothing and the
   * secondary one leaves the state null, because both read through state.value?.
   */
  val state: MutableLiveData<AnnouncementMenuState?> by lazy { MutableLiveData<AnnouncementMenuState?>() }
  val events = lazy { Channel<AnnouncementIntent>(Channel.UNLIMITED) }

  init {
    viewModelScope.launch {
      collectAnnouncements()
    }
  }

  fun onAction(intent: AnnouncementIntent) {
    viewModelScope.launch {
      sendIntent(intent)
    }
  }

  /**
   * The menu's reducer, run for each intent in the order sent: the arguments show the menu for
   * their announcement; its primary button archives that announcement, the secondary one closes the menu.
   */
  suspend fun handleAnnouncementMenuIntent(intent: AnnouncementIntent) {
    when (intent) {
      is InitArgumentsIntent -> state.value = AnnouncementMenuState(DeleteAccountType.BASE, intent.announcement, null)
      is AnnouncementActionPrimary -> state.value?.announcement?.id?.let { archiveAnnouncement(it) }
      is AnnouncementActionSecondary -> state.value = state.value?.copy(type = DeleteAccountType.CLOSE)
    }
  }
}
