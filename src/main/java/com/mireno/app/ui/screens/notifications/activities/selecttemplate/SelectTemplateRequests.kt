package com.mireno.app.ui.screens.notifications.activities.selecttemplate

import app.analytics2.AnalyticsTracker
import app.apollo.RequestWrapper
import app.apollo.cache.RequestDispatcher
import app.card.AnnouncementRecipient
import app.card.AnnouncementTemplate
import app.card.AnnouncementTemplateCategory
import app.card.ChannelType
import app.card.EmployeeGroup
import app.card.StateError
import app.graphql.AnnouncementTemplateNamesForLocationByCategory
import app.graphql.AnnouncementTemplateNamesForLocationByCategoryQuery
import app.graphql.DefaultEmployee
import app.graphql.DefaultEmployeeGroup
import app.card.RecipientType
import app.graphql.PopulateAnnouncementTemplateQuery
import app.graphql.Template
import app.models.convert.toAudienceSelection
import app.remote.apollo.Failure
import app.remote.apollo.RequestResult
import app.remote.apollo.Success
import app.remote.apollo.TemplateRepository
import app.schema.AnnouncementType3
import app.selecttemplate.Intent
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/** The template categories of a location, and how many templates each holds (by category id). */
class TemplateCategories(
    val templates: List<AnnouncementTemplateCategory>,
    val categoryCountsById: Map<String, Int>,
)

/** The categories loaded for the picker. */
class TemplatesResult(
    val countsById: Map<String, Int>,
    val templates: List<AnnouncementTemplateCategory>,
) : Intent()

/** The chosen template, filled in with the location's defaults. */
class PopulatedTemplateResult(val template: AnnouncementTemplate) : Intent()

/** A failed template request; the error's action retries it. */
class TemplateErrorResult(val error: StateError) : Intent()

fun StateError.toEvent() = TemplateErrorResult(this)

/** The requests of the template picker, as named in its analytics. */
enum class Request { GET_TEMPLATES, GET_POPULATED_TEMPLATE_PLACEHOLDERS }

/** The picker's screens, as named in its analytics. */
enum class AnalyticsScreen(val screenName: String) {
    SELECT_TEMPLATE_CATEGORY("select_template_category"),
    SELECT_TEMPLATE_PLACEHOLDERS("select_template_placeholders"),
}

/** Logs how long [apiEvent] took on [screen] and whether it succeeded. */
fun AnalyticsTracker.logApiEvent(apiEvent: Request, screen: AnalyticsScreen, requestStartTimeMillis: Long, isSuccess: Boolean) {
    sendTrackEvent(
        "MOBILE_API_REQUEST",
        "request" to apiEvent.name.lowercase(),
        "screen" to screen.screenName,
        "duration_ms" to System.currentTimeMillis() - requestStartTimeMillis,
        "success" to isSuccess
    )
}

/** Logs [event] of the [type] component on [screen] with [params]. */
fun AnalyticsTracker.logStateEvent(screen: String, event: String, type: String, params: Map<String, Any?>) {
    val properties: MutableMap<String, Any?> = linkedMapOf("screen" to screen, "type" to type)
    properties.putAll(params)
    sendTrackEvent(event, properties)
}

/** Logs that the [type] component was shown on [screen]. */
fun AnalyticsTracker.logScreenEvent(screen: String, type: String) {
    sendTrackEvent("MOBILE_SCREEN_DISPLAYED", "screen" to screen, "type" to type)
}

/**
 * The announcement template categories of [locationId], each with its templates (id and name).
 * [forceRefresh] asks the network; otherwise a cached answer is used when there is one.
 */
suspend fun TemplateRepository.getTemplateCategories(locationId: String, forceRefresh: Boolean): RequestResult<TemplateCategories> {
    val call = RequestDispatcher.setFetchMode(
        RequestWrapper(client, AnnouncementTemplateNamesForLocationByCategoryQuery(locationId)),
        if (forceRefresh) 4 else 1
    )
    return when (val response = execute(call, true)) {
        is EnvoyResponse.Success -> {
            val categories = response.requiredResponse.announcementTemplateNamesForLocationByCategory.map { item ->
                val category = item as AnnouncementTemplateNamesForLocationByCategory
                AnnouncementTemplateCategory(
                    category.id,
                    category.name,
                    category.templates.map { template ->
                        template as Template
                        AnnouncementTemplate(id = template.id, name = template.name, categoryId = category.id, categoryName = category.name)
                    }
                )
            }
            Success(TemplateCategories(categories, categories.associate { it.id to it.announcementTemplateList.size }))
        }
        else -> {
            Timber.e("Failed to load announcement templates: $response")
            Failure
        }
    }
}

/**
 * Template [id] filled in for [locationId]: its message, title and default audiences, groups,
 * employees and channels.
 */
suspend fun TemplateRepository.getTemplatePlaceholdersPopulated(id: String, locationId: String?): RequestResult<AnnouncementTemplate> {
    if (locationId == null) return Failure
    val call = RequestDispatcher.setFetchMode(RequestWrapper(client, PopulateAnnouncementTemplateQuery(id, locationId)), 4)
    return when (val response = execute(call, true)) {
        is EnvoyResponse.Success -> {
            val populated = response.requiredResponse.populateAnnouncementTemplate
            Success(
                AnnouncementTemplate(
                    id = populated.id,
                    name = populated.name,
                    defaultEmployeeAudiences = populated.defaultEmployeeAudiences.orEmpty().map { (it as AnnouncementType3).toAudienceSelection() },
                    defaultVisitorAudiences = populated.defaultVisitorAudiences.orEmpty().map { (it as AnnouncementType3).toAudienceSelection() },
                    defaultChannels = populated.defaultChannels.map { channel ->
                        ChannelType.values().firstOrNull { it.name == channel } ?: ChannelType.NONE
                    },
                    defaultEmployeeGroups = populated.defaultEmployeeGroups.orEmpty().map { EmployeeGroup((it as DefaultEmployeeGroup).employeeGroupFragment) },
                    defaultEmployees = populated.defaultEmployees.orEmpty().map { employee ->
                        employee as DefaultEmployee
                        AnnouncementRecipient(RecipientType.Employee, employee.id.toString(), employee.name, employee.profilePictureUrl)
                    },
                    message = populated.message,
                    title = populated.title,
                    markAsSafe = populated.markAsSafe,
                    takeoverActive = populated.takeoverActive
                )
            )
        }
        else -> {
            Timber.e("Failed to load announcement template $id: $response")
            Failure
        }
    }
}
