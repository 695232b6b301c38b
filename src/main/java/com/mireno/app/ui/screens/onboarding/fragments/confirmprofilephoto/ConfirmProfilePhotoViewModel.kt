/*
 * Holds the confirm-photo screen's state and turns intents into changes of it. handleAction only
 * emits into a shared flow, and a single collector started in init handles each intent in turn,
 * each time writing a copy of the LiveData state. InitPhotoIntent swaps the photo URI, while
 * SetPhotoIntent marks LOADING and starts the upload with this view model. showError and
 * showDefaultError put the screen into ERROR, and saveState writes a RESTORE copy of the state
 * into a bundle.
 */
package com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto

import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.StateError
import com.mireno.app.R
import app.core4.putParcelableSafe as putValue
import app.core4.requireValue
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import api.repository.EnvoyApiRepository
import app.onboarding.photo.ConfirmProfilePhotoIntent
import app.onboarding.photo.ConfirmProfilePhotoState
import app.onboarding.photo.ConfirmProfilePhotoType
import app.onboarding.photo.InitPhotoIntent
import app.onboarding.photo.ProfilePhotoUploadCoroutine
import java.io.File
import profilephoto.SetPhotoIntent
import javax.inject.Inject

@HiltViewModel
class ConfirmProfilePhotoViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val analytics: AnalyticsTracker,
    val networkRepository: EnvoyApiRepository,
    val userManager: UserManager,
) : ViewModel() {

    val state: MutableLiveData<ConfirmProfilePhotoState> by lazy { MutableLiveData(ConfirmProfilePhotoState()) }
    private val event: MutableSharedFlow<ConfirmProfilePhotoIntent> by lazy { MutableSharedFlow() }

    init {
        viewModelScope.launch {
            event.collect { intent ->
                if (intent is InitPhotoIntent) {
                    // The current type is kept, so a photo picked while in ERROR still has type
                    // ERROR; only the URI changes.
                    state.value = state.requireValue().copy(type = state.requireValue().type, photoUri = intent.photoUri)
                }
                // "Use this photo": the photo shown is uploaded and set as the user's photo (NAVIGATE once set).
                val photoUri = state.requireValue().photoUri
                if (intent is SetPhotoIntent && photoUri != null) {
                    state.value = state.requireValue().copy(type = ConfirmProfilePhotoType.LOADING)
                    // When the state has no photo URI, SetPhotoIntent does nothing. The upload
                    // receives this view model, whose state, repository, user manager and error
                    // functions are all public.
                    ProfilePhotoUploadCoroutine(this@ConfirmProfilePhotoViewModel, File(photoUri.path.orEmpty()), photoUri)()
                }
            }
        }
        // Sent once per view model instance, so a configuration change that keeps the view model
        // does not send it again.
        analytics.setCurrentScreen("photo_confirm")
    }

    fun showError(error: StateError) {
        // Keeps the photo URI. In the fragment, ERROR disables the confirm button.
        state.value = state.requireValue().copy(type = ConfirmProfilePhotoType.ERROR, error = error)
    }

    fun showDefaultError() {
        showError(StateError(
            titleResId = R.string.validation_photo_set_error_title,
            messageResId = R.string.validation_photo_set_error_message,
            iconResId = R.drawable.ic_server_error_card_padding,
        ))
    }

    fun saveState(bundle: Bundle) {
        // Stored under "instance.state.ConfirmProfilePhotoViewModel" with type RESTORE in place of
        // the live type, so the saved copy never carries LOADING or NAVIGATE.
        bundle.putValue(
            "instance.state." + ConfirmProfilePhotoViewModel::class.simpleName,
            state.requireValue().copy(type = ConfirmProfilePhotoType.RESTORE)
        )
    }

    fun handleAction(intent: ConfirmProfilePhotoIntent) {
        // The flow has no buffer, so emit suspends until the collector takes the intent. Launching
        // a coroutine here keeps callers from waiting on that.
        viewModelScope.launch { event.emit(intent) }
    }
}
