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
import errors.networkErrorState
import app.core4.requireValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import api.repository.EnvoyApiRepository
import app.schema.DocumentAttachmentSignedBlob
import timber.log.Timber
import uistate.ErrorState
import uploads.createDirectUploadFile
import app.userdocument.review.ReviewIntent
import app.userdocument.review.ReviewState
import app.userdocument.review.SendIntentCoroutine
import java.io.File
import javax.inject.Inject

@HiltViewModel
class ReviewViewModel @Inject constructor(
    @ApplicationContext
    private val context: Context,
    analyticsManager: AnalyticsManager,
    private val networkRepository: EnvoyApiRepository
) : ViewModel() {
    private val _state by lazy { MutableLiveData(ReviewState()) }
    /**
     * An unlimited buffer means send never suspends. Intents are applied in send order by the loop
     * in init.
     */
    private val intents by lazy { Channel<SendIntentCoroutine>(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            for (intent in intents) {
                // Only the type changes to the intent's action; the error and other fields are
                // kept.
                _state.value = requireValue(_state).copy(type = intent.action)
            }
        }
        analyticsManager.trackScreenViewed("user_document_submit")
    }

    val state
        get() = _state

    fun submit(data: SendIntentCoroutine) {
        viewModelScope.launch {
            intents.send(data)
        }
    }

    /**
     * Two steps: create a direct upload, then send the file to the returned URL with its headers.
     * Only when both succeed is the signed blob id, paired with attachment.id, appended to the
     * caller's list. Any failure sets an error state and leaves the list unchanged.
     */
    suspend fun uploadAttachment(
        attachment: UserDocumentAttachment,
        documentAttachmentSignedBlobs: MutableList<DocumentAttachmentSignedBlob>
    ) {
        // An attachment with no image path is skipped silently, with no error and nothing added.
        val path = attachment.image ?: return
        val file = File(path)
        val directUploadFile = createDirectUploadFile(context, file, "user-documents")
            ?: run {
                showGenericError()
                return
            }

        val response = networkRepository.createDirectUpload(directUploadFile)
        when (response) {
            is Success -> {
                // The URL and headers for the upload come from the direct-upload response.
                val fileResponse = with(response.requiredResponse) {
                    networkRepository.uploadFileWithMetadata(directUpload.url, directUpload.headers, directUploadFile)
                }

                when (fileResponse) {
                    is Success -> {
                        documentAttachmentSignedBlobs.add(
                            DocumentAttachmentSignedBlob(
                                response.requiredResponse.directUpload.signedBlobId, attachment.id
                            )
                        )
                    }
                    is ErrorResponse -> {
                        // The status code is logged only; the user sees the generic message.
                        Timber.e("Image upload failed with error status: ${fileResponse.statusCode}")
                        showGenericError()
                    }
                    is NetworkError -> {
                        // Connection failures get the network error state, not the generic one.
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

    private fun setErrorState(error: ErrorState) {
        // Writes value directly rather than posting it, so callers must be on the main thread.
        _state.value = requireValue(_state).copy(
            type = ReviewIntent.ERROR,
            error = error
        )
    }

    private fun showGenericError() {
        setErrorState(
            ErrorState(
                R.string.generic_error_title,
                R.string.generic_unexpected_errpr
            )
        )
    }
}
