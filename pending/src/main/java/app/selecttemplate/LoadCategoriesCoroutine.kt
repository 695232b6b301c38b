/*
 * Fetches a location's announcement template categories, turns each into an
 * AnnouncementTemplateCategory holding its templates, sorts them and folds the result into the
 * template state live data. On success, an empty list yields the NO_TEMPLATES state and a
 * non-empty one goes through NewCategoryListReducer. Server and network errors are both logged and
 * tracked, and they switch the state type to TEMPLATE_LOADING_ERROR while the rest of the current
 * state stays as it was.
 */
package app.selecttemplate

import app.card.AnnouncementTemplate
import app.card.AnnouncementTemplateCategory
import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.core4.requireValue
import app.graphql.AnnouncementTemplateNamesData
import app.graphql.AnnouncementTemplateNamesForLocationByCategoryQuery
import app.listeners.SortComparator
import reducers.NewCategoryListReducer
import timber.log.Timber

internal suspend fun SelectTemplateViewModel.loadCategories(locationId: String, isRefreshedByUserAction: Boolean) {
    val categoryAndTemplateResponseData: AnnouncementTemplateNamesData?
    val query = AnnouncementTemplateNamesForLocationByCategoryQuery(locationId)
    val call = B.a_2(templateRepository.client, query)
    // The call is configured with 3 when the user triggered the refresh and with 5 otherwise.
    J.p_2.b(call, if (isRefreshedByUserAction) 3 else 5)
    when (val response = templateRepository.execute(call, true)) {
        is EnvoyResponse.Success -> {
            categoryAndTemplateResponseData = response.requiredResponse
            // Each template takes its category's name as title and its category's id as
            // categoryId, so a category with two templates yields two AnnouncementTemplate entries
            // sharing that title.
            val categoryItems = categoryAndTemplateResponseData.announcementTemplateNamesForLocationByCategory.map { templateCategoryResponse ->
                val templates = templateCategoryResponse.templates.map { templateResponse ->
                    AnnouncementTemplate(
                            id = templateResponse.templateId,
                            name = templateResponse.templateName,
                            title = templateCategoryResponse.name,
                            categoryId = templateCategoryResponse.id)
                }
                AnnouncementTemplateCategory(templateCategoryResponse.id, templateCategoryResponse.name, templates)
            }.sortedWith(SortComparator(14))
            val data = templateStateLiveData
            val returnState = if (categoryItems.isEmpty()) {
                ResetTemplatesReducer
            } else {
                NewCategoryListReducer(categoryItems, 5)
            }
            // The chosen reducer receives the current state value, and its result replaces that
            // value.
            data.value = returnState.invoke(data.requireValue())
        }
        is EnvoyResponse.ErrorResponse -> {
            // Only the first error is logged; a missing or empty list prints null.
            Timber.e("Failed to load template names due to a server error: ${response.errorList?.let { it.firstOrNull() }}")
            SelectTemplateViewModel.trackPickerOpened(this, "MOBILE_EMNO_TEMPLATE_CATEGORIES_FETCH_FAILED")
            val data = templateStateLiveData
            data.value = data.requireValue().copy(type = SelectTemplateEventType.TEMPLATE_LOADING_ERROR)
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to load template names due to a network error.")
            SelectTemplateViewModel.trackPickerOpened(this, "MOBILE_EMNO_TEMPLATE_CATEGORIES_FETCH_FAILED")
            val data = templateStateLiveData
            data.value = data.requireValue().copy(type = SelectTemplateEventType.TEMPLATE_LOADING_ERROR)
        }
    }
}
