package com.mireno.app.ui.screens.notifications.activities.selecttemplate

import com.mireno.app.R
import app.account.LocationManager2
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core4.requireValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import app.card.AnnouncementTemplate
import app.card.AnnouncementTemplateCategory
import app.card.StateError
import app.remote.apollo.TemplateRepository
import app.selecttemplate.PlanType
import app.selecttemplate.SelectTemplateState
import app.selecttemplate.TemplateSelection
import app.accounts.result.UserManager
import kotlin.lazy as lazySync
import util.logScreenEvent
import app.util2.logStateEvent

/**
 * If templateRepository is null, each request yields null. That lands in the error branch with a
 * retry and is logged as a failure.
 */
class SelectTemplateViewModel(
    private val analyticsManager: AnalyticsTracker,
    private val templateRepository: TemplateRepository?,
    private val officeLocationManager: LocationManager2,
    private val userManager: UserManager,
) : ViewModel() {

    val templateStateData: MutableLiveData<SelectTemplateState> by lazySync {
        MutableLiveData(SelectTemplateState())
    }

    private val selectionData by lazySync {
        Channel<TemplateSelection>(Channel.BUFFERED)
    }

    init {

        viewModelScope.launch {

            val initialState = templateStateData.requireValue()

            // Same pipeline as the recipient screen: sendEvent runs for each event, then scan
            // reduces it from the state captured at launch.
            selectionData
                .receiveAsFlow()
                .onEach { event -> sendEvent(event, initialState) }
                .scan(initialValue = initialState) { state, event -> collectState(state, event) }
                .collect { state ->
                    templateStateData.postValue(state)
                }
        }

    }

    fun loadTemplates(forceRefresh: Boolean) {

        val officeLocationId = officeLocationManager.currentLocationId()

        // Throws IllegalStateException when there is no current location, before the coroutine
        // starts.
        checkNotNull(officeLocationId) { "${String::class.java} is not found." }

        viewModelScope.launch {

            // Taken before the call so the logged duration covers the whole request. isSuccess is
            // true only for Success.
            val requestStartTime = System.currentTimeMillis()

            val templates = templateRepository?.getTemplateCategories(
                locationId = officeLocationId,
                forceRefresh = forceRefresh
            )

            analyticsManager.logApiEvent(
                apiEvent = Request.GET_TEMPLATES,
                screen = AnalyticsScreen.SELECT_TEMPLATE_CATEGORY,
                requestStartTimeMillis = requestStartTime,
                isSuccess = templates is Success
            )

            val result =
                when (templates) {
                    is Success -> TemplatesResult(
                        countsById = templates.value.categoryCountsById,
                        templates = templates.value.templates,
                    )
                    else -> {
                        // Retry repeats the call with the same forceRefresh value.
                        StateError(
                            message = R.string.error_generic_failed_request.toMessage(),
                            onRetry = {
                                loadTemplates(forceRefresh)
                            }
                        ).toEvent()
                    }
                }

            dispatch(event = result)
        }
    }

    fun loadPopulatedTemplate(templateId: String) {

        // Unlike loadTemplates, this never checks the location; a null id is passed on as it is.
        val locationId = officeLocationManager.currentLocationId()

        with(templateStateData) {
            // Setting value directly requires the main thread. The loading status is visible
            // before the request is launched.
            value = requireValue().copy(type = PlanType.LOADING_POPULATED_TEMPLATE)
        }

        viewModelScope.launch {

            val requestStartTime = System.currentTimeMillis()

            val templateResult = templateRepository?.getTemplatePlaceholdersPopulated(
                id = templateId,
                locationId = locationId,
            )

            analyticsManager.logApiEvent(
                apiEvent = Request.GET_POPULATED_TEMPLATE_PLACEHOLDERS,
                screen = AnalyticsScreen.SELECT_TEMPLATE_PLACEHOLDERS,
                requestStartTimeMillis = requestStartTime,
                isSuccess = templateResult is Success
            )

            val result =
                when (templateResult) {
                    is Success -> {
                        // Placeholders whose parameterName equals MY_FIRST_NAME's are removed
                        // before reaching state.
                        PopulatedTemplateResult(
                            placeholders = templateResult.value.placeholders.filterNot { placeholder ->
                                placeholder.key.parameterName == PlaceholderKey.MY_FIRST_NAME.parameterName
                            },
                        )
                    }
                    else -> {
                        StateError(
                            message = R.string.error_generic_failed_request.toMessage(),
                            onRetry = {
                                loadPopulatedTemplate(templateId)
                            }
                        ).toEvent()
                    }
                }

            dispatch(event = result)
        }

    }

    fun showError(error: StateError) {
        // Synchronous assignment, so this must be called on the main thread.
        with(templateStateData) { value = requireValue().copy(type = PlanType.ERROR, error = error) }
    }

    fun dispatch(event: TemplateSelection) {
        viewModelScope.launch { selectionData.send(event) }
    }

    fun trackTemplateSelected(
        screen: String,
        event: String,
        category: AnnouncementTemplateCategory? = null,
        template: AnnouncementTemplate? = null,
    ) {

        // linkedMapOf keeps insertion order for the logged params. Category fields prefer the
        // explicit category and fall back to the template's own, and values stay null when neither
        // is given.
        val params = linkedMapOf(
            "template_id" to template?.id,
            "template_name" to template?.name,
            "template_category_id" to (category?.id ?: template?.categoryId),
            "template_category_name" to (category?.name ?: template?.categoryName),
        )

        analyticsManager.logStateEvent(
            screen = screen,
            event = event,
            type = "template_picker",
            params = params
        )

    }

    fun trackPickerOpened(screen: String) {
        analyticsManager.logScreenEvent(
            screen = screen,
            type = "template_picker",
        )

    }
}
