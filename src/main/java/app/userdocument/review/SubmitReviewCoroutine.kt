/*
 * Submits a reviewed document. uploadAttachment is called for each attachment in order and is
 * given one shared list of signed blobs. Only input fields that have a value are kept, and then a
 * create mutation is sent when there is no documentId, or an update mutation otherwise. On success
 * the state is switched to navigate to the confirmation destination with the attachment cleared. A
 * server error is logged and shown as a generic error, and a network failure sets a network error
 * state.
 */
package app.userdocument.review

import app.core4.requireValue
import app.graphql.CreateUserDocumentMutation
import app.graphql.UpdateUserDocumentMutation
import app.models.convert.ErrorStateFactory
import app.schema.DocumentAttachmentSignedBlob
import app.schema.InputFieldDataInput
import com.mireno.app.ui.models.UserDocumentAttachment
import com.mireno.app.ui.models.UserDocumentInputField
import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import userdocument.state.AttachmentDestination

suspend fun ReviewViewModel.submit(
  attachments: List<UserDocumentAttachment>,
  templateId: String,
  documentId: String?,
  inputFields: List<UserDocumentInputField>
) {
  val remoteAttachments = ArrayList<DocumentAttachmentSignedBlob>()
  // The list returned by map is discarded; only what uploadAttachment adds to remoteAttachments
  // reaches the mutation.
  attachments.map { attachment ->
    uploadAttachment(attachment, remoteAttachments)
  }
  // we map the inputFields to InputFieldDataInput's they need to have an id and contain the input data
  val inputFieldData = inputFields.filter { it.currentValue != null }.mapTo(ArrayList()) {
    // The filter above means this error branch is never reached; the elvis only narrows the type
    // to non-null.
    val currentValue = it.currentValue ?: error("no InputValue for inputField>?")
    InputFieldDataInput(it.id, currentValue)
  }

  // A null or empty id both create a new document; any other id updates that document.
  val result = if (documentId.isNullOrEmpty()) {
    val request = CreateUserDocumentMutation(
      remoteAttachments,
      templateId,
      inputFieldData
    )
    networkRepository.request(networkRepository.client.mutation(request), true)
  } else {
    val updateRequest = UpdateUserDocumentMutation(
      remoteAttachments,
      documentId,
      inputFieldData
    )
    networkRepository.request(networkRepository.client.mutation(updateRequest), true)
  }
  when (result) {
    is EnvoyResponse.Success -> {
      // copy keeps inputFieldValue, inputFieldId and error from the current state and changes only
      // the three fields named.
      state.value = state.requireValue().copy(
        type = TaskKind.NAVIGATE,
        destination = AttachmentDestination.CONFIRMATION,
        attachment = null
      )
    }
    is EnvoyResponse.ErrorResponse -> {
      // Only the status code is logged; the user sees the generic error instead.
      Timber.e("creating document failed with error status: ${result.statusCode}")
      showGenericError()
    }
    is EnvoyResponse.NetworkError -> {
      setErrorState(
        ErrorStateFactory.networkError(
          null
        )
      )
    }
  }
}
