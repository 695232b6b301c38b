package app.ui.events

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel
import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesSectionListAdapter
import com.mireno.app.ui.screens.directory.activities.DirectoryViewModel
import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.ZalbeVikViewModel
import deliveries.DeliveriesListUi
import deliveries.DeliveriesLoadIntent
import deliveries.DeliveriesRetryIntent
import deliveries.DeliveryItemClickedIntent
import deliveries.DeliveryRefreshEvent
import deliveries.FilterTappedIntent
import deliveries.InitializeArgumentsIntent
import deliveries.SetStatusFilterIntent
import deliveries.TogglePickedUpIntent
import app.selecttemplate.CategorySelectedIntent
import app.selecttemplate.PlanType
import app.selecttemplate.TemplateBaseIntent
import app.selecttemplate.TemplateBlankIntent
import app.selecttemplate.TemplateLearnMoreIntent
import app.selecttemplate.TemplateLoadIntent
import app.selecttemplate.TemplateRefreshIntent
import app.selecttemplate.TemplateRetryIntent
import app.selecttemplate.TemplateSelectedIntent
import app.selecttemplate.TemplateSelectionFinished
import app.templates.CategoryItem
import app.core4.requireValue
import app.analytics2.AnalyticsTracker
import app.tracking.TrackingProperties
import app.hilt.ui.DirectoryHiltSupport
import app.hilt.ui.DirectoryInitialized
import app.hilt.ui.DirectoryKind
import app.hilt.ui.DirectorySelectEmployee
import app.schedule.invite.LoadEmployeeDeskIntent
import app.schedule.invite.LoadMoreAction
import app.schedule.invite.LoadScheduledEmployeesIntent
import callbacks.ActionCallback
import zalbevik.EmployeeListLoadType
import zalbevik.EmployeeListPostingFunction
import zalbevik.EmployeeSelectedIntent
import zalbevik.LoadScheduledEmployeesIntent as ScheduleLoadIntent
import zalbevik.Sentinel
import zalbevik.ToggleFavoriteIntent
import kotlin.jvm.internal.q_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Routes intents emitted by several view models to their handlers: deliveries,
 * template selection, scheduling and directory. [kind] selects the handler.
 */
class ViewModelEventCollector : FlowCollector<Any?> {

    @JvmField
    val kind: Int

    /**
     * Each handler casts this to its own view model type, so a kind paired with the wrong view
     * model fails at that cast.
     */
    @JvmField
    val viewModel: Any

    constructor(viewModel: ViewModel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
    }

    /**
     * This constructor always uses kind 21. The cast throws ClassCastException if the callback is
     * not a q_2.
     */
    constructor(callback: ActionCallback) {
        kind = 21
        viewModel = callback as q_2
    }

    /**
     * Route deliveries-list intents to the deliveries view model.
     */
    private suspend fun handleDeliveriesEvent(event: Any?) {
        val list = viewModel as DeliveriesListViewModel
        when (event) {
            is DeliveriesLoadIntent ->
                list.load(event.isRefresh)

            is DeliveriesRetryIntent ->
                list.viewModelScope.launch { list.loadMore() }

            is DeliveryItemClickedIntent -> {
                // This cast throws ClassCastException if the clicked row is not a Delivery item.
                val delivery = (event.delivery as DeliveriesSectionListAdapter.Item.Delivery).item
                list.state.value =
                    requireValue(list.state).copy(
                        kind = DeliveriesListUi.NAVIGATE,
                        navigateWith = delivery
                    )
            }

            is TogglePickedUpIntent -> {
                // pickupMine narrows the list to the current user's id, and clearing it sets null.
                // Either way the list reloads with a refresh.
                list.fallbackUserId = if (event.pickupMine) list.userId else null
                list.load(true)
            }

            is SetStatusFilterIntent -> {
                // The status filter is kept in cursor, and a refreshed load applies it.
                list.cursor = event.filter
                list.load(true)
            }

            is FilterTappedIntent -> (list.analytics as AnalyticsTracker)
                .trackScreenView("deliveries_filter")

            is DeliveryRefreshEvent ->
                list.load(true)

            is InitializeArgumentsIntent -> {
                val args = event.arguments
                // Null arguments leave the state untouched. A missing "delivery-areas" entry
                // yields an empty list.
                if (args != null) {
                    val areas = args.getParcelableArrayList<Parcelable>("delivery-areas")?.toList()
                        ?: emptyList()
                    list.state.value = requireValue(list.state).copy(deliveryAreas = areas)
                }
            }
        }
    }

    /**
     * Route select-plan / template intents to the template view model.
     */
    private suspend fun handleSelectTemplateEvent(event: Any?) {
        val template = viewModel as SelectTemplateViewModel
        when (event) {
            is TemplateSelectionFinished -> {
                template.state.value = requireValue(template.state).copy(
                    planType = PlanType.FINISH
                )

            }

            is TemplateBaseIntent -> {
                template.state.value = requireValue(template.state).copy(
                    planType = PlanType.BASE
                )

            }

            is TemplateBlankIntent -> {
                template.state.value = requireValue(template.state).copy(
                    planType = PlanType.BLANK_TEMPLATE_SELECTED
                )

            }

            is CategorySelectedIntent -> {
                val category: CategoryItem = event.categoryItem
                template.trackTemplateEvent(
                    "MOBILE_EMNO_TEMPLATE_CATEGORY_TAPPED",
                    "emno_template_category_tapped",
                    category
                )
                // Toggle expand / collapse of the category in the UI.
                val data = template.state
                val current = requireValue(data)
                val expanded = current.categoryExpandedList
                val id = category.id
                // The expanded-id list is changed in place before the state is copied. planType
                // records which way the toggle went, CATEGORY_MINIMIZED or CATEGORY_EXPANDED.
                val updated = if (expanded.contains(id)) {
                    expanded.remove(id)
                    current.copy(planType = PlanType.CATEGORY_MINIMIZED)
                } else {
                    expanded.add(id)
                    current.copy(planType = PlanType.CATEGORY_EXPANDED)
                }
                data.value = updated

            }

            is TemplateLearnMoreIntent -> {
                template.state.value = requireValue(
                    template.state
                ).copy(planType = PlanType.LEARN_MORE)

            }

            is TemplateLoadIntent -> {
                template.state.value = requireValue(
                    template.state
                ).copy(planType = PlanType.LOADING_TEMPLATES)

                // The first load passes false. Refresh and retry below pass true.
                template.load(false)
            }

            is TemplateRefreshIntent -> {
                // Refresh also sets isRefreshing, which the plain load and retry paths do not.
                template.state.value = requireValue(template.state)
                    .copy(planType = PlanType.REFRESHING_TEMPLATES, isRefreshing = true)
                template.load(true)
            }

            is TemplateSelectedIntent -> {
                template.selectTemplate(event.templateId)
            }

            is TemplateRetryIntent -> {
                // Retry shows the same LOADING_TEMPLATES state as a first load but reloads with
                // true.
                template.state.value = requireValue(template.state).copy(
                    planType = PlanType.LOADING_TEMPLATES
                )

                template.load(true)
            }
        }
    }

    /**
     * Route scheduling intents to the employee-schedule list view model.
     */
    private suspend fun handleScheduleEvent(event: Any?) {
        val scheduling = viewModel as ZalbeVikViewModel
        when (event) {
            is Sentinel -> {
                // Sentinel returns the list to its BASE load type.
                scheduling.uiState.value = requireValue(scheduling.uiState).copy(
                    type = EmployeeListLoadType.BASE
                )

            }

            is EmployeeSelectedIntent -> {
                val employee = event.employee
                val analytics = scheduling.analytics as AnalyticsTracker
                analytics.trackEvent("Coworker desk on map - Scheduled Employee tapped")
                // The sign-in status is tagged with the "schedule_details" screen name. The
                // directory handler uses "directory".
                analytics.trackSignInStatus("schedule_details", employee.employee.signInStatus)
                scheduling.scheduledInviteComponentViewModel
                    .handleAction(LoadEmployeeDeskIntent(employee))
            }

            is ScheduleLoadIntent -> {
                val mode = event.mode
                val force = event.isForceRefresh

                // A forced refresh or an empty employee list starts an initial load. Otherwise the
                // request is treated as a request for the next page.
                if (force || requireValue(scheduling.uiState)
                        .employeeList.isEmpty()
                ) {
                    // Refresh, build a fresh list.
                    scheduling.uiState.value = requireValue(scheduling.uiState).copy(
                        type = EmployeeListLoadType.INITIAL_LOADING
                    )


                } else {
                    // This return leaves the whole handler, so no LoadScheduledEmployeesIntent is
                    // sent while a page is still loading or when no pages remain.
                    if (requireValue(scheduling.uiState).isLoadingMore
                        || !requireValue(scheduling.uiState).hasMorePages
                    ) return

                    // Load more.
                    scheduling.scheduledInviteComponentViewModel
                        .handleAction(LoadMoreAction)
                    // The isLoadingMore flag set here is the one the check above reads, so
                    // repeated load-more requests are dropped until it is cleared.
                    scheduling.uiState.value = requireValue(scheduling.uiState).copy(
                        type = EmployeeListLoadType.LOADING_MORE,
                        isLoadingMore = true
                    )

                }

                // Both the initial-load and load-more paths reach this dispatch. The posting
                // function is bound to this view model and the requested mode.
                scheduling.scheduledInviteComponentViewModel.handleAction(
                    LoadScheduledEmployeesIntent(
                        mode,
                        force,
                        EmployeeListPostingFunction(scheduling, mode)
                    )
                )
            }

            is ToggleFavoriteIntent -> {
                val employee = event.employee
                val state = requireValue(scheduling.uiState)
                val loadingFavorite = EmployeeListLoadType.LOADING_FAVORITE
                // Ignore taps while a favorite change is already running.
                if (state.type != loadingFavorite) {
                    // LOADING_FAVORITE is set before the launch, so a second tap arriving
                    // meanwhile fails the check above.
                    scheduling.uiState.value = requireValue(scheduling.uiState).copy(
                        type = loadingFavorite
                    )
                    // setFavorite runs in viewModelScope, so the handler returns before it
                    // finishes and the work is cancelled if the view model is cleared.
                    scheduling.viewModelScope.launch { scheduling.setFavorite(employee) }
                }
            }
        }
    }

    /**
     * Route directory intents to the directory view model.
     */
    private suspend fun handleDirectoryEvent(event: Any?) {
        val directory = viewModel as DirectoryViewModel
        when (event) {
            is DirectorySelectEmployee -> {
                val employee = event.employee
                val id = employee.id
                val analytics = directory.analytics as AnalyticsTracker
                // This builds the screen property that is sent alongside the employee id.
                val screen = TrackingProperties.property(analytics, "screen", "directory")
                analytics.trackEvent(
                    "Directory Detail - Employee Tapped",
                    screen,
                    Pair("employee_id", id)
                )
                analytics.trackSignInStatus("directory", employee.signInStatus)
                // The selection is published only after both analytics calls have run.
                directory.state.value = requireValue(directory.state).copy(
                    kind = DirectoryKind.EMPLOYEE_SELECTED,
                    employee = employee
                )
            }

            is DirectoryHiltSupport -> {
                directory.state.value =
                    requireValue(directory.state).copy(kind = DirectoryKind.BACK_BUTTON)

            }

            is DirectoryInitialized -> {
                directory.state.value = requireValue(
                    directory.state
                ).copy(
                    kind = DirectoryKind.INITIALIZED,
                    mode = event.mode
                )

            }
        }
    }
}
