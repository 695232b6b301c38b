/*
 * Fetches the user document template for a recipient and turns the first result into a
 * UserDocument held in the view model's state. It builds the query, wraps it, calls dispatch on
 * the wrapper and then executes it through the network repository. Only a success whose document
 * has at least one attachment sets the type to DOCUMENT_LOADED. Every other outcome leads to an
 * error display.
 */
package app.userdocument.welcome

import app.apollo.RequestWrapper
import app.apollo.cache.dispatch
import app.apollo.optional.Absent
import app.apollo.optional.Present
import app.core4.requireValue
import app.graphql.UserDocumentTemplatesQuery
import app.listeners.SortComparator
import app.models.convert.createStateError
import com.mireno.app.ui.models.UserDocument
import com.mireno.app.ui.models.UserDocumentAttachment
import com.mireno.app.ui.models.UserDocumentInputField
import com.mireno.app.ui.screens.userdocument.fragments.welcome.WelcomeViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

private suspend fun WelcomeViewModel.loadDocument(templateId: String?, recipientId: String) {
    // A null templateId becomes Absent instead of Present(null), so the query takes an optional
    // value that may be left out.
    val userDocumentTemplatesQuery = UserDocumentTemplatesQuery(
        templateId = if (templateId == null) Absent else Present(templateId),
        recipientExternalIdentifier = recipientId
    )

    val requestWrapper = RequestWrapper(networkRepository.client, userDocumentTemplatesQuery)
    requestWrapper.dispatch()

    when (val response = networkRepository.execute(requestWrapper, true)) {
        is EnvoyResponse.Success -> {
            // Only the first template is used, so a null or empty list gives a null document. The
            // server's templateId goes first and the caller's templateId (which may be null) goes
            // second. Attachments are sorted by SortComparator, and an attachment is required
            // exactly when it is not optional.
            val document = response.requiredResponse
                .userDocumentTemplates
                ?.firstOrNull()
                ?.let { input ->
                    UserDocument(
                        input.templateId,
                        templateId,
                        input.title,
                        input.illustrationImageUrl,
                        input.description,
                        null,
                        input.inputFields.map {
                            UserDocumentInputField(
                                it.required,
                                it.identifier,
                                it.type,
                                it.title,
                                it.defaultValue
                            )
                        },
                        input.userDocumentTemplateAttachments
                            .sortedWith(SortComparator())
                            .map { UserDocumentAttachment(it.id, it.title, it.url, !it.optional) }
                    )
                }

            // A document with zero attachments is handled as a failure, the same as a missing
            // document.
            if (document != null && document.attachments.isNotEmpty()) {
                // copy keeps the current destination and error and changes only the type and
                // document.
                state.value = state.requireValue().copy(
                    type = RecipientType.DOCUMENT_LOADED,
                    document = document
                )
            } else {
                showNetworkError(templateId)
                Timber.e("Failed to load document list, document list was null or empty for templateId: $templateId")
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            // Server error responses and empty results both call showNetworkError with the
            // templateId. A NetworkError instead calls showError with createStateError(null).
            showNetworkError(templateId)
            Timber.e("Loading document failed with error status: ${response.statusCode}")
        }
        is EnvoyResponse.NetworkError -> showError(createStateError(null))
    }
}
