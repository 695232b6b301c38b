/*
 * Holds the review screen's ReviewState and runs the document submission. Intents reach an
 * unbounded channel through submit or dispatch, and the loop started in init handles them one at a
 * time. For each intent, reduce computes the next state, and a SubmitIntent is then handed to the
 * imported submit routine. A selected date is stored as yyyy-MM-dd text formatted with Locale.US.
 * Intents that reduce does not name leave the state unchanged, but it is still set again, which
 * notifies observers. uploadAttachment uploads one image in two requests, and each failed step
 * sets an ERROR state with a generic or network ErrorState.
 */
package com.mireno.app.ui.screens.userdocument.fragments.review

import app.analytics2.AnalyticsTracker as AnalyticsManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import com.mireno.app.ui.models.UserDocumentAttachment
import com.mireno.services.core.responses.EnvoyResponse.ErrorResponse
import com.mireno.services.core.responses.EnvoyResponse.NetworkError
import com.mireno.services.core.responses.EnvoyResponse.Success
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.models.convert.ErrorStateFactory.networkError as networkErrorState
import app.core4.requireValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import api.repository.EnvoyApiRepository
import app.schema.DocumentAttachmentSignedBlob
import timber.log.Timber
import app.card.StateError as ErrorState
import uploads.createDirectUploadFile
import app.userdocument.review.ReviewIntent
import app.userdocument.review.ReviewState
import app.userdocument.review.TaskKind
import app.userdocument.review.RedoAttachmentIntent
import app.userdocument.review.DateSelectedIntent
import app.userdocument.review.ReviewRefresh
import app.userdocument.review.SubmitIntent
import app.userdocument.review.submit
import userdocument.state.AttachmentDestination
import java.io.File
import javax.inject.Inject

@HiltViewModel
class ReviewViewModel @Inject constructor(
    @ApplicationContext
    private val context: Context,
    analyticsManager: AnalyticsManager,
    val networkRepository: EnvoyApiRepository
) : ViewModel() {
    private val _state by lazy { MutableLiveData(ReviewState()) }
    private val intents by lazy { Channel<ReviewIntent>(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            for (intent in intents) {
                // Each intent is reduced into the state; a submit is then sent (its result sets the
                // state again).
                _state.value = reduce(requireValue(_state), intent)
                if (intent is SubmitIntent) submit(intent.attachments, intent.templateId, intent.documentId, intent.inputField)
            }
        }
        // Reported once, when the view model is created.
        analyticsManager.setCurrentScreen("user_document_submit")
    }

    val state
        get() = _state

    /** The intents waiting for the loop in init (sent by sendIntent). */
    val errorLazy: Channel<ReviewIntent>
        get() = intents

    fun submit(data: ReviewIntent) {
        // Sends from a new coroutine, so the caller does not suspend. Any ReviewIntent is
        // accepted, not only submits.
        viewModelScope.launch {
            intents.send(data)
        }
    }

    /** [submit] under the name the review's handlers call. */
    fun dispatch(intent: ReviewIntent) = submit(intent)

    /**
     * Adds to documentAttachmentSignedBlobs only when both requests succeed, pairing the signed
     * blob id with the attachment id. With three attachments and one failed upload, the caller's
     * list grows by two. An attachment without an image returns with no state change.
     */
    suspend fun uploadAttachment(
        attachment: UserDocumentAttachment,
        documentAttachmentSignedBlobs: MutableList<DocumentAttachmentSignedBlob>
    ) {
        val path = attachment.image ?: return
        val file = File(path)
        // A null result means no upload file could be made, and it is reported as the generic
        // error.
        val directUploadFile = createDirectUploadFile(context, file, "user-documents")
            ?: run {
                showGenericError()
                return
            }

        val response = networkRepository.createDirectUpload(directUploadFile)
        when (response) {
            is Success -> {
                val fileResponse = with(response.requiredResponse) {
                    // The file goes to the URL from the first response, with that response's
                    // headers converted to strings.
                    networkRepository.uploadFileWithMetadata(createDirectUpload.url, ArrayList(createDirectUpload.headers.map { it.toString() }), directUploadFile)
                }

                when (fileResponse) {
                    is Success -> {
                        documentAttachmentSignedBlobs.add(
                            DocumentAttachmentSignedBlob(
                                response.requiredResponse.createDirectUpload.signedBlobId, attachment.id
                            )
                        )
                    }
                    is ErrorResponse -> {
                        // Status-code failures in either request are logged and shown as the
                        // generic error. NetworkError results get the network error state instead.
                        Timber.e("Image upload failed with error status: ${fileResponse.statusCode}")
                        showGenericError()
                    }
                    is NetworkError -> {
                        setErrorState(networkErrorState(null))
                    }
                }
            }
            is ErrorResponse -> {
                Timber.e("Creating direct uploading failed with error status: ${response.statusCode}")
                showGenericError()
            }
            is NetworkError -> {
                setErrorState(networkErrorState(null))
            }
        }
    }

    /**
     * Keeps every other state field. It assigns value directly, which LiveData allows only on the
     * main thread.
     */
    fun setErrorState(error: ErrorState) {
        _state.value = requireValue(_state).copy(
            type = TaskKind.ERROR,
            error = error
        )
    }

    fun showGenericError() {
        setErrorState(
            ErrorState(
                R.string.generic_error_title,
                R.string.generic_unexpected_errpr
            )
        )
    }

    /**
     * The state after [intent]: a submit shows the spinner while it is sent, a date answers its input
     * field, a redo goes back to the attachment, a refresh rests.
     */
    private fun reduce(state: ReviewState, intent: ReviewIntent): ReviewState = when (intent) {
        is SubmitIntent -> state.copy(type = TaskKind.SUBMIT, error = null)
        is ReviewRefresh -> state.copy(type = TaskKind.BASE)
        is DateSelectedIntent -> state.copy(
            type = TaskKind.INPUT_CHANGED,
            inputFieldId = intent.id,
            inputFieldValue = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(intent.date),
        )
        is RedoAttachmentIntent -> state.copy(
            type = TaskKind.NAVIGATE,
            destination = AttachmentDestination.DOCUMENT,
            attachment = intent.attachment,
        )
        else -> state
    }
}
