/*
 * Holds the template picker's state in templateStateData and applies intents one at a time from a
 * buffered channel drained by a coroutine started in init. There are two loads: the template
 * categories, and a single template with its placeholders filled. Each runs in viewModelScope,
 * logs an API analytics event with its start time and outcome, and dispatches either its result or
 * a StateError event back through the channel. sendEvent turns those results into state types such
 * as NO_TEMPLATES, UPDATE_TEMPLATE or TEMPLATE_LOADING_ERROR, and passes other intents to a
 * ViewModelEventCollector. The tracking methods only forward to the analytics tracker.
 */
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
import app.selecttemplate.SelectTemplateEventType as PlanType
import app.selecttemplate.SelectTemplateState
import app.selecttemplate.Intent as TemplateSelection
import app.accounts.result.UserManager
import kotlin.lazy as lazySync
import app.remote.apollo.Success
import app.ui.events.ViewModelEventCollector

/**
 * templateRepository is nullable. When it is null, each load gets null, which is not Success, so
 * the load ends in the error branch.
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

    internal val selectionData by lazySync {
        Channel<TemplateSelection>(Channel.BUFFERED)
    }

    init {

        viewModelScope.launch {

            val initialState = templateStateData.requireValue()

            // Single consumer: each intent is applied before the next one is received.
            selectionData
                .receiveAsFlow()
                .collect { event -> sendEvent(event, initialState) }
        }

    }

    fun loadTemplates(forceRefresh: Boolean) {

        val officeLocationId = officeLocationManager.currentLocationId()

        // Throws IllegalStateException before any request when no office location is current.
        checkNotNull(officeLocationId) { "${String::class.java} is not found." }

        viewModelScope.launch {

            // The start time is taken before the call, so the logged event covers the whole
            // request.
            val requestStartTime = System.currentTimeMillis()

            val templates = templateRepository?.getTemplateCategories(
                locationId = officeLocationId,
                forceRefresh = forceRefresh
            )

            // Logged on failure too. isSuccess is false for any non-Success result, including null
            // from a missing repository.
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
                        // The retry action repeats the load with the same forceRefresh value.
                        StateError(
                            messageResId = R.string.error_generic_failed_request,
                            action = {
                                loadTemplates(forceRefresh)
                            }
                        ).toEvent()
                    }
                }

            dispatch(event = result)
        }
    }

    fun loadPopulatedTemplate(templateId: String) {

        val locationId = officeLocationManager.currentLocationId()

        with(templateStateData) {
            // Set synchronously, before the request, so the observer sees the refetch at once.
            // Writing value requires the main thread.
            value = requireValue().copy(type = PlanType.REFETCH_TEMPLATE_REQUESTED)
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
                        PopulatedTemplateResult(template = templateResult.value)
                    }
                    else -> {
                        // The retry action reloads the same templateId.
                        StateError(
                            messageResId = R.string.error_generic_failed_request,
                            action = {
                                loadPopulatedTemplate(templateId)
                            }
                        ).toEvent()
                    }
                }

            dispatch(event = result)
        }

    }

    fun showError(error: StateError) {
        // Writes value directly, so it must run on the main thread. The collector calls it from
        // viewModelScope, which uses the main dispatcher.
        with(templateStateData) { value = requireValue().copy(type = PlanType.TEMPLATE_LOADING_ERROR, error = error) }
    }

    fun dispatch(event: TemplateSelection) {
        // Each call launches its own send, so callers never suspend.
        viewModelScope.launch { selectionData.send(event) }
    }

    fun trackTemplateSelected(
        screen: String,
        event: String,
        category: AnnouncementTemplateCategory? = null,
        template: AnnouncementTemplate? = null,
    ) {

        // linkedMapOf keeps this key order. Category fields come from category when it is given,
        // otherwise from the template, and any missing value stays null. Example: with category
        // null and a template whose categoryId is X, template_category_id is X.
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

    /** The picker's state under the name its intent handler uses. */
    val state: MutableLiveData<SelectTemplateState> get() = templateStateData

    /** Loads the template categories; [forceRefresh] bypasses the cache. */
    fun load(forceRefresh: Boolean) = loadTemplates(forceRefresh)

    /** Loads template [templateId] with the location's defaults filled in. */
    fun selectTemplate(templateId: String) = loadPopulatedTemplate(templateId)

    /**
     * Applies one intent in arrival order: the request results are reduced here, every other
     * intent goes to the picker's handler in [ViewModelEventCollector].
     */
    private suspend fun sendEvent(event: TemplateSelection, initialState: SelectTemplateState) {
        when (event) {
            is TemplatesResult -> with(templateStateData) {
                // An empty list gives NO_TEMPLATES instead of BASE. Either way refreshing stops
                // and any earlier error is cleared.
                value = requireValue().copy(
                    type = if (event.templates.isEmpty()) PlanType.NO_TEMPLATES else PlanType.BASE,
                    templateCategoryList = event.templates,
                    isRefreshing = false,
                    error = null
                )
            }
            is PopulatedTemplateResult -> with(templateStateData) {
                // The observer receives UPDATE_TEMPLATE together with the populated template in
                // selectedTemplate.
                value = requireValue().copy(type = PlanType.UPDATE_TEMPLATE, selectedTemplate = event.template)
            }
            is TemplateErrorResult -> showError(event.error)
            else -> ViewModelEventCollector(this, 10).emit(event)
        }
    }
}
