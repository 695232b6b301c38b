/*
 * Loads one announcement template for a location with its defaults filled in, and turns the
 * response into view model state. The query goes through templateRepository. On success, the
 * GraphQL enums and lists become AudienceType, EmployeeGroup, AnnouncementRecipient and channel
 * values, which are assembled into an AnnouncementTemplate, reported through trackTemplateSelected
 * and published on templateStateData as TEMPLATE_SELECTED. Server and network failures are logged,
 * reported through trackPickerOpened and shown through showError, with a TemplateClickListener for
 * the same template.
 */
package app.selecttemplate

import app.card.AnnouncementRecipient
import app.card.AnnouncementTemplate
import app.card.AudienceType
import app.card.EmployeeGroup
import app.card.RecipientType
import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.models.convert.ChannelMapper
import app.models.convert.ErrorStateFactory
import app.graphql.PopulateAnnouncementTemplateQuery
import timber.log.Timber
import types.AudienceTypeEnum
import types.AudienceVisitorTypeEnum
import app.core4.requireValue

/*
 * Fetches a full announcement template.
 */
internal suspend fun SelectTemplateViewModel.loadPopulatedTemplate(
    templateId: String,
    locationId: String?
) {
    // A missing location stops the load with an exception before any query is built, so callers
    // must have a location first.
    if (locationId == null) throw IllegalStateException("${String::class.java} is not found.")
    val query = PopulateAnnouncementTemplateQuery(templateId, locationId)
    val call = B.a_2(templateRepository.apolloClient, query)
    J.p_2.b(call, 5)
    // Only Success changes templateStateData; the two failure kinds leave the state as it was and
    // raise an error screen instead.
    when (
        val result = templateRepository.execute(call, true)
    ) {
        is EnvoyResponse.Success -> {
            val populatedAnnouncementTemplate = result.requiredResponse.populateAnnouncementTemplate

            // A null list becomes empty, and an unrecognized or null entry becomes NONE instead of
            // being dropped, so length and order are kept; for example [ALL_EMPLOYEES_CHECKED_IN,
            // $UNKNOWN] yields [ALL_EMPLOYEES_CHECKED_IN, NONE].
            val defaultEmployeeAudiences = populatedAnnouncementTemplate
                .defaultEmployeeAudiences?.map {
                when (it) {
                    AudienceTypeEnum.ALL_EMPLOYEES_AT_DEFAULT_LOCATION ->
                        AudienceType.ALL_EMPLOYEES_AT_DEFAULT_LOCATION
                    AudienceTypeEnum.ALL_EMPLOYEES_AT_LOCATION ->
                        AudienceType.ALL_EMPLOYEES_AT_LOCATION
                    AudienceTypeEnum.ALL_EMPLOYEES_CHECKED_IN ->
                        AudienceType.ALL_EMPLOYEES_CHECKED_IN
                    AudienceTypeEnum.ALL_EMPLOYEES_WITH_RESERVATION ->
                        AudienceType.ALL_EMPLOYEES_WITH_RESERVATION
                    AudienceTypeEnum.CUSTOM_EMPLOYEE_AUDIENCE ->
                        AudienceType.CUSTOM_EMPLOYEE_AUDIENCE
                    AudienceTypeEnum.EMPLOYEE_GROUP_AUDIENCE ->
                        AudienceType.EMPLOYEE_GROUP_AUDIENCE
                    AudienceTypeEnum.SELF ->
                        AudienceType.SELF
                    AudienceTypeEnum.`$UNKNOWN`, null ->
                        AudienceType.NONE
                }
            } ?: listOf()

            // Visitor audiences map into the same AudienceType as employee audiences, with the
            // same empty-list and NONE fallbacks.
            val defaultVisitorAudiences = populatedAnnouncementTemplate
                .defaultVisitorAudiences?.map {
                when (it) {
                    AudienceVisitorTypeEnum.ALL_VISITORS_CHECKED_IN ->
                        AudienceType.ALL_VISITORS_CHECKED_IN
                    AudienceVisitorTypeEnum.ALL_VISITORS_SIGNED_OUT ->
                        AudienceType.ALL_VISITORS_SIGNED_OUT
                    AudienceVisitorTypeEnum.ALL_VISITORS_WITH_RESERVATION ->
                        AudienceType.ALL_VISITORS_WITH_RESERVATION
                    AudienceVisitorTypeEnum.`$UNKNOWN`, null ->
                        AudienceType.NONE
                }
            } ?: listOf()

            val defaultGroups = populatedAnnouncementTemplate
                .defaultEmployeeGroups?.map {
                EmployeeGroup(it.employeeGroup)
            } ?: listOf()

            // Every default employee becomes an Employee recipient whose id is turned into a
            // String; a null list gives no recipients.
            val defaultEmployees = populatedAnnouncementTemplate
                .defaultEmployees?.map { employee ->
                AnnouncementRecipient(
                    RecipientType.Employee,
                    employee.id.toString(),
                    employee.name,
                    employee.profilePictureUrl
                )
            } ?: listOf()

            // Unlike the lists above, channels get no null fallback here; each one is converted
            // separately through ChannelMapper.
            val defaultChannels = populatedAnnouncementTemplate.defaultChannels.map {
                ChannelMapper.toChannelType(it)
            }

            val templateSelected = AnnouncementTemplate(
                id = populatedAnnouncementTemplate.id,
                name = populatedAnnouncementTemplate.name,
                defaultEmployeeAudiences = defaultEmployeeAudiences,
                defaultVisitorAudiences = defaultVisitorAudiences,
                defaultChannels = defaultChannels,
                defaultEmployeeGroups = defaultGroups,
                defaultEmployees = defaultEmployees,
                message = populatedAnnouncementTemplate.message,
                title = populatedAnnouncementTemplate.title,
                markAsSafe = populatedAnnouncementTemplate.markAsSafe,
                takeoverActive = populatedAnnouncementTemplate.takeoverActive
            )

            // The selection is reported with the finished template, before the state changes.
            trackTemplateSelected(
                "MOBILE_EMNO_TEMPLATE_SELECTED",
                "emno_template_selected",
                announcementTemplate = templateSelected
            )

            // copy replaces only type and selectedTemplate, so every other field of the current
            // state is kept.
            templateStateData.value = templateStateData.requireValue().copy(
                type = TemplateStateType.TEMPLATE_SELECTED,
                selectedTemplate = templateSelected
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            // Only the first server error is logged; a null error list logs the text null.
            Timber.e(
                "Failed to load populated template $templateId due to a server error: " +
                    "${result.errorList?.firstOrNull()}"
            )
            trackPickerOpened("MOBILE_EMNO_TEMPLATE_POPULATION_FAILED")
            // The listener is bound to this view model and templateId; this branch passes 0, and
            // the network branch passes 1.
            showError(
                ErrorStateFactory.genericError(
                    TemplateClickListener(
                        this@loadPopulatedTemplate,
                        templateId,
                        0
                    )
                )
            )
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e(
                "Failed to load populated template $templateId " +
                    "due to a network error."
            )
            trackPickerOpened("MOBILE_EMNO_TEMPLATE_POPULATION_FAILED")
            showError(
                ErrorStateFactory.networkError(
                    TemplateClickListener(
                        this@loadPopulatedTemplate,
                        templateId,
                        1
                    )
                )
            )
        }
    }
}
