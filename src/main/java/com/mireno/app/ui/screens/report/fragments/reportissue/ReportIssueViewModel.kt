/*
 * Holds the report-issue form state as one ReportIssueState LiveData, which ReportIssueFragment
 * observes and writes back after recreation. On creation it reports the "report_issue" screen and
 * starts loading categories. Each intent and each refresh of office locations runs in its own
 * coroutine in viewModelScope, so the work is cancelled when the view model is cleared.
 */
package com.mireno.app.ui.screens.report.fragments.reportissue

import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import app.account.LocationManager2
import app.card.StateError
import app.report2.ReportIssueIntent
import app.report2.ReportIssueState
import app.report2.ReportIssueType
import app.report2.loadCategories
import app.report2.loadOfficeLocations
import app.report2.processIntent
import api.repository.EnvoyApiRepository as NetworkRepository
import app.analytics2.AnalyticsTracker as ScreenTracker
import app.accounts.result.UserManager
import app.core4.LiveDataUtils

@HiltViewModel
class ReportIssueViewModel @Inject constructor(
  val networkRepository: NetworkRepository,
  val analytics: AnalyticsTracker,
  val userManager: UserManager,
  val officeLocationManager: LocationManager2,
  @ApplicationContext val context: Context
) : ViewModel() {
  val state: MutableLiveData<ReportIssueState> by lazy { MutableLiveData(ReportIssueState()) }

  private val events: MutableLiveData<Any> by lazy { MutableLiveData() }

  val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

  init {
    viewModelScope.launch { loadCategories() }
    (analytics as ScreenTracker).setCurrentScreen("report_issue")
  }

  fun refresh() {
    viewModelScope.launch { loadOfficeLocations() }
  }

  /**
   * Clearing isLoading lets the fragment enable submit again. Because postValue works from any
   * thread, only the last of several quick posts reaches observers.
   */
  fun showError(stateError: StateError) {
    state.postValue(
      LiveDataUtils.requireValue(
        state
      ).copy(type = ReportIssueType.ERROR, isLoading = false, error = stateError)
    )
  }

  fun handleIntent(intent: ReportIssueIntent) {
    viewModelScope.launch { processIntent(intent) }
  }
}
