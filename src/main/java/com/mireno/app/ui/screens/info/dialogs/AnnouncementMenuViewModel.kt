package com.mireno.app.ui.screens.info.dialogs

import app.accounts.result.UserManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import announcement.AnnouncementIntent
import announcement.AnnouncementMenuEvent
import app.announcement.AnnouncementMenuState
import app.announcement.CollectAnnouncementsCoroutine
import app.announcement.SendIntentCoroutine
import kotlinx.coroutines.launch
import app.remote.apollo.TemplateRepository

/**
 * state and events are nullable and hold no value until something sets them. The collector runs
 * once, from init, for the view model's lifetime.
 */
class AnnouncementMenuViewModel(
  private val announcementSource: TemplateRepository,
  private val userManager: UserManager
) : ViewModel() {

  val state: MutableLiveData<AnnouncementMenuState?> by lazy { MutableLiveData<AnnouncementMenuState?>() }
  val events: MutableLiveData<AnnouncementMenuEvent?> by lazy { MutableLiveData<AnnouncementMenuEvent?>() }

  init {
    viewModelScope.launch {
      CollectAnnouncementsCoroutine(this@AnnouncementMenuViewModel)
    }
  }

  /**
   * Each intent gets its own coroutine in viewModelScope, so pending work is cancelled when the
   * view model is cleared.
   */
  fun onAction(intent: AnnouncementIntent) {
    viewModelScope.launch {
      SendIntentCoroutine(this@AnnouncementMenuViewModel, intent)
    }
  }
}
