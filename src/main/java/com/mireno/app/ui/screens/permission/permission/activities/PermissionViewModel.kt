/*
 * Holds the permission screen state, starting from a default PermissionState, and launches a
 * PermissionStateCollector on it once when the view model is created; actionLiveData is an
 * internal holder for PermissionIntent values.
 */
package com.mireno.app.ui.screens.permission.permission.activities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import permission.ui.PermissionState
import permission.ui.PermissionIntent

@HiltViewModel
class PermissionViewModel @Inject constructor() : ViewModel() {
  /** State and Action live data holders. */
  val stateLiveData by lazy { MutableLiveData(PermissionState()) }

  internal val actionLiveData by lazy { MutableLiveData<PermissionIntent>() }

  init {
    viewModelScope.launch { PermissionStateCollector(state = stateLiveData).invoke() }
  }
}
