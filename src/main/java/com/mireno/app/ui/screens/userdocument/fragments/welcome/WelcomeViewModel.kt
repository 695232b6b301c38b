/*
 * Loads a user document template for one template id and the current office location, then
 * publishes the progress in a WelcomeState LiveData. The state moves to LOADING, then to
 * DOCUMENT_LOADED with the converted document, or to ERROR with a retry action. Intents pass
 * through an unbuffered channel that a loop started in init reads in order. The owner must set
 * state before the first intent, because every update copies the current value.
 */
package com.mireno.app.ui.screens.userdocument.fragments.welcome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.core4.requireValue
import app.graphql.InputField
import app.graphql.UserDocumentTemplate
import app.graphql.UserDocumentTemplateAttachment
import app.graphql.UserDocumentTemplatesQuery
import com.mireno.app.R
import com.mireno.app.ui.models.UserDocument
import com.mireno.app.ui.models.UserDocumentAttachment
import com.mireno.app.ui.models.UserDocumentInputField
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.account.LocationManager2 as OfficeLocationManager
import api.repository.EnvoyApiRepository as NetworkRepository
import app.analytics2.AnalyticsTracker
import app.userdocument.welcome.LoadDocumentsIntent
import app.userdocument.welcome.RecipientType
import app.userdocument.welcome.WelcomeIntent
import app.userdocument.welcome.WelcomeState

/**
 * The analytics tracker is used only once, in init, so it is not kept as a property.
 */
internal class WelcomeViewModel(
    analyticsManager: AnalyticsTracker,
    private val networkRepository: NetworkRepository,
    private val officeLocationManager: OfficeLocationManager
) : ViewModel() {

    /**
     * Created empty, with no value until the owning fragment sets one.
     */
    val state by lazy {
        MutableLiveData<WelcomeState>()
    }

    /**
     * A rendezvous channel, so each send waits until the loop in init takes the intent.
     */
    private val intentChannel by lazy {
        Channel<WelcomeIntent>()
    }

    /**
     * Any failure, including an empty template list, ends in the ERROR state with a retry for the
     * same template id.
     */
    private suspend fun loadDocument(templateId: String, locationId: String) {
        try {
            // Apollo's dataAssertNoErrors throws if the response carries GraphQL errors. Only the
            // first returned template is used.
            val template = networkRepository.client.query(UserDocumentTemplatesQuery(Optional.present(templateId), locationId)).execute()
                .dataAssertNoErrors.userDocumentTemplates?.firstOrNull() ?: throw IllegalStateException("No template $templateId?")
            // Only the type and the document change; any other fields of the current state are
            // kept.
            state.value = state.requireValue().copy(type = RecipientType.DOCUMENT_LOADED, document = userDocumentOf(template, templateId))
        } catch (error: Throwable) {
            showNetworkError(templateId)
        }
    }

    /** The form of [template]: its input fields, then its attachments in their order. */
    private fun userDocumentOf(template: UserDocumentTemplate, templateId: String) = UserDocument(
        template.id, templateId, template.title, template.illustrationImageUrl, template.description, null,
        template.inputFields.map { it as InputField }.map { UserDocumentInputField(it.required, it.identifier, it.type, it.title, it.defaultValue) },
        template.userDocumentTemplateAttachments.map { it as UserDocumentTemplateAttachment }.sortedBy { it.position }
            .map { UserDocumentAttachment(it.id, it.title, it.description, !it.required) },
    )

    /**
     * LOADING is set first, so the Get started button is disabled before the location check and
     * the query run.
     */
    private fun startLoading(templateId: String) {
        state.value = state.requireValue().copy(type = RecipientType.LOADING)

        // The location is read each time loading starts, so a retry uses the location current at
        // that moment.
        val locationId = officeLocationManager.locationId ?: throw IllegalStateException("No location id?")
        // Launched on its own so the intent loop can take the next intent while the query runs.
        viewModelScope.launch { loadDocument(templateId, locationId) }

    }

    private fun showNetworkError(templateId: String) {
        // The error's action restarts loading for the same template id; this is how retry works.
        showError(StateError(R.string.load_rooms_continuation_error_2, R.string.welcome_view_model_error, R.drawable.view_model_event_collector_state_error, { startLoading(templateId) }))
    }

    fun showError(error: StateError) {
        // The document already loaded is kept; only the type and the error are replaced.
        state.value = state.requireValue().copy(type = RecipientType.ERROR, error = error)
    }

    fun submit(intent: WelcomeIntent) {
        // Launched so the caller does not suspend on the rendezvous channel; the intent is handled
        // after this call returns.
        viewModelScope.launch { intentChannel.send(intent) }
    }

    init {
        viewModelScope.launch {
            for (intent in intentChannel) {
                // Only LoadDocumentsIntent is acted on; any other WelcomeIntent is read and
                // dropped.
                if (intent is LoadDocumentsIntent) startLoading(intent.templateId)
            }
        }
        // Reported once each time the view model is created, not on every view creation.
        analyticsManager.setCurrentScreen(
            screen = "user_document_start"
        )
    }

}
