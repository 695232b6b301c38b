package app.ui.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.card.EmployeeGroup
import app.core4.requireValue
import app.deliveries.DeliveryDetailAction
import app.delivery.detail.DeliveryDetailActionType
import app.delivery.detail.DeliveryDetailStatus
import app.delivery.detail.DetailAction
import app.delivery.detail.EditDeliveryIntent
import app.delivery.detail.ImageClickedIntent
import app.delivery.detail.LoadDeliveryDetailIntent
import app.delivery.detail.MarkDeliveryAsPickedUpIntent
import app.delivery.detail.ResendNotificationIntent
import app.delivery.recipient.AddRecipientIntent
import app.delivery.recipient.CloseIntent
import app.delivery.recipient.DeliveryRecipientIntent
import app.delivery.recipient.DeliveryRecipientType
import app.delivery.recipient.DismissIntent
import app.delivery.recipient.EditNotesIntent
import app.delivery.recipient.InitArgument
import app.delivery.recipient.RecipientLookupIntent
import app.delivery.recipient.SaveRecipientIntent
import app.syratix.recipients.CancelSelectorIntent
import app.syratix.recipients.CloseSelectorIntent
import app.syratix.recipients.InputChangedIntent
import app.syratix.recipients.RecipientSelectorIntent
import app.syratix.recipients.RecipientSelectorPhase
import app.hilt.base.DeleteGroupClicked
import app.hilt.base.EditPeopleClicked
import app.hilt.base.GroupAction
import app.hilt.base.GroupActionType
import app.hilt.base.LeaveGroupClicked
import app.hilt.base.RenameGroupClicked
import app.hilt.base.StatelessStateBase
import app.schedule.state.BulkReserveIntent
import app.schedule.state.FetchEmployeeRegistrationIntent
import app.schedule.state.ScheduleIntent
import app.schedule.state.UpdateScheduleIntent
import app.scan.deliverynotes.DeliveryNotesIntent
import app.scan.deliverynotes.DeliveryNotesType
import app.scan.deliverynotes.InitArguments
import app.scan.deliverynotes.NotesTextChanged
import app.scan.deliverynotes.RetryIntent
import app.scan.deliverynotes.SaveButtonClicked
import app.selectgroup.BackIntent
import app.selectgroup.CancelIntent
import app.selectgroup.ClearSelectionIntent
import app.selectgroup.DoneIntent
import app.selectgroup.GroupClickIntent
import app.selectgroup.InitArgumentsIntent
import app.selectgroup.SelectAllIntent
import app.selectgroup.SelectGroupIntent
import app.selectgroup.SelectGroupType
import app.selectrecipient.ClearSearchQueryIntent
import app.selectrecipient.EmployeeClickIntent
import app.selectrecipient.FinishIntent
import app.selectrecipient.LearnMoreGroupIntent
import app.selectrecipient.LoadMoreIntent
import app.selectrecipient.LoadStatus
import app.selectrecipient.RecipientInitArgumentsIntent
import app.selectrecipient.SearchButtonClickIntent
import app.selectrecipient.SearchQueryChangeIntent
import app.selectrecipient.SelectAllEmployeesIntent
import app.selectrecipient.SelectRecipientDoneIntent
import app.selectrecipient.SelectRecipientIntent
import app.selectrecipient.SelectRecipientState
import app.selectrecipient.UpdateSelectedGroupsIntent
import app.selectrecipient.ViewAllGroupsIntent
import app.ui.editdelivery.AreaClickedEvent
import app.ui.editdelivery.AreaSelectedIntent
import app.ui.editdelivery.CarrierClickedEvent
import app.ui.editdelivery.CarrierSelectedIntent
import app.ui.editdelivery.DeliveryClickedEvent
import app.ui.editdelivery.DeliveryLoadState
import app.ui.editdelivery.EditDeliveryAction
import app.ui.editdelivery.NotesClickedEvent
import app.ui.editdelivery.NotesEditedIntent
import app.ui.editdelivery.RecipientClickedEvent
import app.ui.editdelivery.RecipientSelectedIntent
import app.ui.editdelivery.SetDeliveryIntent
import app.user.model.EnvoyUser
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.screens.deliveries.activities.deliverynotes.EditDeliveryNotesViewModel
import com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryViewModel
import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel
import com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionViewModel
import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupViewModel
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientViewModel
import com.mireno.app.ui.screens.scan.dialogs.deliverynotes.DeliveryNotesViewModel
import com.mireno.app.ui.screens.scan.dialogs.deliveryrecipient.DeliveryRecipientViewModel
import com.mireno.app.ui.screens.scan.dialogs.recipientselector.RecipientSelectorViewModel
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.desk.DeskViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import schedule.desk.BackButtonIntent
import schedule.desk.DeskIntent
import schedule.desk.DeskState
import schedule.desk.DeskStateType

/**
 * Forwards each collected value to the handler chosen by [kind].
 */
class ViewModelEventCollector(
    @JvmField val viewModel: Any, @JvmField val kind: Int
) : FlowCollector<Any> {

    /**
     * The function-type cast for LOCKOUT_MANAGER is unchecked because of erasure, so a wrong
     * `viewModel` fails only when it is invoked, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) {
        // The cast on each branch must match the flow this collector was built for; a value of
        // another type throws ClassCastException here. Any kind not listed below, including a new
        // constant left out of this `when`, falls through to the group action handler.
        when (kind) {
            CollectorKind.EDIT_DELIVERY_NOTES_VIEW_MODEL -> editDeliveryNotesViewModelObject(value as dependency)

            CollectorKind.SELECT_GROUP_VIEW_MODEL -> selectGroupViewModelObject(value as SelectGroupIntent)

            CollectorKind.DELIVERY_NOTES_VIEW_MODEL -> deliveryNotesViewModelObject(value as DeliveryNotesIntent)

            CollectorKind.EDIT_DELIVERY -> editDeliveryObject(value as EditDeliveryAction)

            CollectorKind.DELIVERY_RECIPIENT_VIEW_MODEL -> deliveryRecipientViewModelObject(value as DeliveryRecipientIntent)

            CollectorKind.SELECT_RECIPIENT_VIEW_MODEL -> selectRecipientViewModelObject(value as SelectRecipientIntent)

            CollectorKind.RECIPIENT_SELECTOR_VIEW_MODEL -> recipientSelectorViewModelObject(value as RecipientSelectorIntent)

            CollectorKind.DELIVERY_DETAIL_VIEW_MODEL -> deliveryDetailViewModelObject(value as DeliveryDetailActionType)

            CollectorKind.SCHEDULE_VIEW_MODEL -> scheduleViewModelObject(value as ScheduleIntent)

            CollectorKind.DELIVERIES_EVENT -> handleDeliveriesEvent(value)

            CollectorKind.SELECT_TEMPLATE_EVENT -> handleSelectTemplateEvent(value)

            CollectorKind.DESK_VIEW_MODEL -> deskViewModelObject(value as DeskIntent)

            CollectorKind.SCHEDULE_EVENT -> handleScheduleEvent(value)

            CollectorKind.DIRECTORY_EVENT -> handleDirectoryEvent(value)

            CollectorKind.EVENT -> handleEvent(value)

            CollectorKind.INVITE_CONFIRMATION_EVENT -> handleBraroDorEvent(value)

            CollectorKind.EMPLOYEE_DETAIL_EVENT -> handleEmployeeDetailEvent(value)

            CollectorKind.SCHEDULING_EVENT -> handleSchedulingEvent(value)

            CollectorKind.EMPLOYEE_GROUP_DETAIL_EVENT -> handleEmployeeGroupDetailEvent(value)

            CollectorKind.SENT_LOG_EVENT -> handleSentLogEvent(value)

            CollectorKind.ATTENDANCE_EVENT -> handleAttendanceEvent(value)

            // For this kind `viewModel` is a callback, not a view model, and every emitted value
            // must be an EnvoyUser.
            CollectorKind.LOCKOUT_MANAGER -> (viewModel as (EnvoyUser?) -> Unit).invoke(value as EnvoyUser)

            CollectorKind.EMPLOYEE_LIST_EVENT -> handleEmployeeListEvent(value)

            CollectorKind.ENVOY_EVENT -> handleEnvoyEvent(value)

            CollectorKind.RECIPIENT_SENT_LOG_EVENT -> handleRecipientSentLogEvent(value)

            CollectorKind.CALENDAR_EVENT -> handleCalendarEvent(value)

            CollectorKind.ACTION_EVENT -> handleAction(value)

            CollectorKind.COWORKER_EVENT -> handleCoworkerEvent(value)

            CollectorKind.ONBOARDING_EVENT -> handleOnboardingEvent(value)

            else -> groupActionViewModelObject(value as StatelessStateBase)
        }
    }

    private fun groupActionViewModelObject(intent: StatelessStateBase) {

        val vm = viewModel as GroupActionViewModel

        when (intent) {

            is RenameGroupClicked -> {
                (vm.analytics as AnalyticsTracker).logAction("rename_group", screen = "group_details_menu")
                // Each branch logs the menu action first, then sets a NAVIGATE state naming the
                // chosen action. `value` is set directly, so this must run on the main thread.
                vm.state.value =
                    vm.state.requireValue().copy(type = GroupActionType.NAVIGATE, action = GroupAction.RENAME_GROUP)
            }

            is EditPeopleClicked -> {
                (vm.analytics as AnalyticsTracker).logAction(
                    "edit_members",
                    label = "Edit people",
                    screen = "group_details_menu"
                )
                vm.state.value = vm.state.requireValue()
                    .copy(type = GroupActionType.NAVIGATE, action = GroupAction.EDIT_PEOPLE)
            }

            is LeaveGroupClicked -> {
                (vm.analytics as AnalyticsTracker).logAction("leave_group", screen = "group_details_menu")
                vm.state.value = vm.state.requireValue()
                    .copy(type = GroupActionType.NAVIGATE, action = GroupAction.LEAVE_GROUP)
            }

            is DeleteGroupClicked -> {
                (vm.analytics as AnalyticsTracker).logAction("delete_group", screen = "group_details_menu")
                vm.state.value =
                    vm.state.requireValue().copy(type = GroupActionType.NAVIGATE, action = GroupAction.DELETE_GROUP)
            }
        }
    }

    private fun deliveryDetailViewModelObject(intent: DeliveryDetailActionType) {

        val vm = viewModel as DeliveryDetailViewModel

        when (intent) {

            is EditDeliveryIntent -> {
                vm.state.value =
                    vm.state.requireValue().navigateTo(DeliveryDetailAction.EDIT_DELIVERY)
            }

            is MarkDeliveryAsPickedUpIntent -> {
                // Launched in viewModelScope, so emit returns without waiting, and the work is
                // cancelled when the view model is cleared.
                vm.viewModelScope.launch { vm.markPickedUp() }
            }

            is app.delivery.detail.DeliveryDetailAction -> {
                vm.showDelivery(intent.delivery, intent.deliveryId)
            }

            is LoadDeliveryDetailIntent -> {
                vm.viewModelScope.launch { vm.loadDelivery(intent.date) }
            }

            is ResendNotificationIntent -> {
                vm.viewModelScope.launch { vm.resendNotification() }
            }

            is ImageClickedIntent -> {

                // The image can only be opened for a loaded delivery. Without one, `error` throws
                // IllegalStateException. A delivery without a full image causes no navigation.
                var delivery = vm.state.requireValue().delivery

                if (delivery == null) {
                    error("No delivery set?")
                } else {
                    delivery.imageFull?.let { imageFull ->
                        vm.state.value =
                            vm.state.requireValue().navigateTo(DeliveryDetailAction.IMAGE, imageFull)
                    }
                }
            }

            is DetailAction -> {
                // Returns to BASE and drops any error shown.
                vm.state.value = vm.state.requireValue()
                    .copy(type = DeliveryDetailStatus.BASE, error = null)
            }
        }
    }

    private fun recipientSelectorViewModelObject(intent: RecipientSelectorIntent) {

        val vm = viewModel as RecipientSelectorViewModel

        when (intent) {

            is InputChangedIntent -> {
                vm.viewModelScope.launch { vm.searchRecipients(intent.input) }
            }

            is app.syratix.recipients.RecipientSelectedIntent -> {

                val currentState = vm.resultsLiveData.requireValue()
                val carrier = vm.selectedName
                val carrierId = vm.selectedPhone

                vm.resultsLiveData.value = currentState.copy(
                    type = RecipientSelectorPhase.RECIPIENT_SELECTED,
                    recipient = intent.recipient,
                    carrier = carrier,
                    carrierId = carrierId
                )

            }

            is CloseSelectorIntent -> {
                vm.resultsLiveData.value = vm.resultsLiveData.requireValue().copy(type = RecipientSelectorPhase.CLOSE)
            }

            is CancelSelectorIntent -> {
                vm.resultsLiveData.value = vm.resultsLiveData.requireValue().copy(type = RecipientSelectorPhase.CLOSE)
            }
        }

    }

    private fun selectRecipientViewModelObject(intent: SelectRecipientIntent) {

        val vm = viewModel as SelectRecipientViewModel

        when (intent) {

            is SelectAllEmployeesIntent -> {

                vm.analytics.logEvent(
                    "MOBILE_SELECT_RECIPIENT_SELECT_ALL_TAPPED",
                    "select_all",
                    "select_recipient"
                )
                val currentState = vm.stateData.requireValue()
                // Select-all is a toggle. If it is on, the selection becomes empty and the flag
                // turns off. If it is off, every employee in employeeList is selected, e.g. 3
                // listed employees give a set of 3 and the flag turns on.
                val isSelectAllEnabled = !currentState.isSelectAllEnabled

                val employees =
                    (if (currentState.isSelectAllEnabled) emptyList() else currentState.employeeList).toMutableSet()

                vm.stateData.value = currentState.copy(
                    type = LoadStatus.SELECTED_ALL_EMPLOYEE,
                    selectedEmployeesList = employees,
                    isSelectAllEnabled = isSelectAllEnabled
                )
            }

            is FinishIntent -> {
                vm.stateData.value = vm.stateData.requireValue().copy(type = LoadStatus.FINISH)
            }

            is UpdateSelectedGroupsIntent -> {

                vm.stateData.value = vm.stateData.requireValue()
                    .copy(type = LoadStatus.UPDATE_SELECTED_GROUPS, selectedGroups = intent.groups.toMutableSet())
            }

            is ViewAllGroupsIntent -> {
                vm.stateData.value = vm.stateData.requireValue().copy(type = LoadStatus.VIEW_ALL_GROUPS)
            }

            is ClearSearchQueryIntent -> {
                // An empty query reloads the full recipient list.
                vm.refreshRecipients("")
            }

            is RecipientInitArgumentsIntent -> {

                val currentState = vm.stateData.requireValue()
                val groups = intent.groups

                val filtered = vm.filterRecipients(groups = groups, selectedGroups = groups)

                vm.stateData.value = currentState.copy(
                    type = LoadStatus.INIT_ARGUMENTS,
                    selectedEmployeesList = intent.selectedEmployees.toMutableSet(),
                    employeeGroups = filtered.toMutableList(),
                    selectedGroups = groups.toMutableSet(),
                    initialSelectedGroupsCount = groups.size
                )
            }

            is SelectRecipientDoneIntent -> {

                vm.analytics.logEvent("MOBILE_SELECT_RECIPIENT_DONE", screen = "select_recipient")

                vm.stateData.value = vm.stateData.requireValue().copy(type = LoadStatus.DONE)
            }

            is app.selectrecipient.GroupClickIntent -> {

                // Membership is toggled by id, so a different group object with the same id
                // removes the selected one. The set is taken from the current state and changed in
                // place before the new state is set.
                var group = intent.group

                val value: SelectRecipientState = vm.stateData.requireValue()

                var selectedGroups: MutableSet<EmployeeGroup> = value.selectedGroups

                if (selectedGroups.any { it.id == group.id }) {
                    selectedGroups.removeIf { it.id == group.id }
                } else {
                    selectedGroups.add(group)
                }

                vm.stateData.value = value.copy(type = LoadStatus.SELECTED_GROUP)

            }

            is EmployeeClickIntent -> {

                // Unlike groups, employees are toggled by `contains`, so this relies on the
                // employee type's equals. The selected set is also edited in place.
                val employee = intent.employee
                val state = vm.stateData.requireValue()
                val employees = state.selectedEmployeesList
                if (employees.contains(employee)) {
                    employees.remove(employee)
                } else {
                    employees.add(employee)
                }

                vm.stateData.value = state.copy(type = LoadStatus.SELECTED_EMPLOYEE)
            }

            is SearchButtonClickIntent -> {
                vm.analytics.logEvent("EVENT_SELECT_RECIPIENT_SEARCH_BAR_TAPPED", screen = "select_recipient")
                vm.refreshRecipients(intent.query)
            }

            is SearchQueryChangeIntent -> {
                vm.analytics.logEvent("EVENT_SELECT_RECIPIENT_SEARCH_BAR_TAPPED", screen = "select_recipient")

                vm.refreshRecipients(intent.query)
            }

            is LearnMoreGroupIntent -> {
                vm.stateData.postValue(vm.stateData.requireValue().copy(type = LoadStatus.LEARN_MORE_GROUP))
            }

            is LoadMoreIntent -> {

                // Two paging modes. With pagination off, only recipient pages are fetched. With it
                // on, group pages are fetched first when a search query is present. Either way
                // nothing loads while a load is already running.
                val pagingEnabled = vm.featureConfig.settings.pagination.isEnabled

                val currentState: SelectRecipientState = vm.stateData.requireValue()
                val page = currentState.currentPage
                var next: SelectRecipientState = currentState
                val newQuery = currentState.query
                val currentType: LoadStatus = currentState.type
                val hasMorePages = currentState.hasMorePages

                if (!pagingEnabled) {
                    if (currentType != LoadStatus.LOADING_MORE &&
                        currentType != LoadStatus.LOADING &&
                        hasMorePages
                    ) {


                        next = next.copy(
                            type = LoadStatus.LOADING_MORE,
                            loadingRecipients = true
                        )

                        // postValue applies the LOADING_MORE state later on the main thread. Until
                        // then requireValue still returns the earlier state, with its earlier
                        // type.
                        vm.stateData.postValue(next)

                        // Pages are requested one past the current page, e.g. currentPage 2 asks
                        // for page 3 with the same query.
                        vm.loadRecipients(page + 1, newQuery)
                    }
                } else {
                    if (currentType != LoadStatus.LOADING_MORE && currentType != LoadStatus.LOADING) {
                        val hasMoreGroupPages = currentState.hasMoreGroupPages
                        if (hasMorePages || hasMoreGroupPages) {
                            // Group pages are fetched only for a non-blank query. With a blank
                            // query and only group pages left, neither branch runs and no load
                            // starts.
                            if (!newQuery.isBlank() && hasMoreGroupPages) {

                                next = next.copy(
                                    type = LoadStatus.LOADING_MORE,
                                    loadingGroups = true
                                )

                                vm.stateData.postValue(next)

                                vm.loadEmployees(currentState.currentGroupPage + 1, newQuery)

                            } else if (hasMorePages) {

                                next = next.copy(
                                    type = LoadStatus.LOADING_MORE,
                                    loadingRecipients = true
                                )

                                vm.stateData.postValue(next)

                                vm.loadRecipients(page + 1, newQuery)
                            }
                        }

                    }
                }
            }
        }
    }

    private fun deliveryRecipientViewModelObject(intent: DeliveryRecipientIntent) {

        val vm = viewModel as DeliveryRecipientViewModel

        when (intent) {

            is AddRecipientIntent -> {
                vm.recipientState.postValue(
                    vm.recipientState.requireValue()
                        .copy(type = DeliveryRecipientType.ADD_RECIPIENT)
                )
            }

            is SaveRecipientIntent -> {

                // Saving needs a RECIPIENT_FOUND state with a non-null recipient. In that state
                // with a null recipient nothing is emitted; in any other state the flow switches
                // to adding a recipient.
                if (vm.recipientState.value?.type == DeliveryRecipientType.RECIPIENT_FOUND) {
                    if (vm.recipientState.requireValue().recipient != null) {
                        val withType = vm.recipientState.requireValue()
                            .copy(type = DeliveryRecipientType.SAVE_RECIPIENT)

                        vm.recipientState.postValue(withType)
                    }
                } else {
                    val addOne = vm.recipientState.requireValue()
                        .copy(type = DeliveryRecipientType.ADD_RECIPIENT)

                    vm.recipientState.postValue(addOne)

                }
            }

            is CloseIntent -> {

                val withType = vm.recipientState.requireValue()
                    .copy(type = DeliveryRecipientType.CLOSE)
                vm.recipientState.postValue(withType)
            }

            is InitArgument -> {

                vm.recipientState.value = vm.recipientState.requireValue()
                    .copy(
                        type = DeliveryRecipientType.INIT_ARGUMENTS,
                        recipient = intent.recipient,
                        name = intent.recipient?.name,
                        notes = intent.notes
                    )
            }

            is EditNotesIntent -> {
                // Notes can be edited only once a recipient is set; otherwise the intent is
                // ignored.
                if (vm.recipientState.requireValue().recipient != null) {
                    val next = vm.recipientState.requireValue()
                        .copy(type = DeliveryRecipientType.EDIT_NOTES)

                    vm.recipientState.postValue(next)
                }
            }

            is RecipientLookupIntent -> {
                val recipientLookup = vm.recipientState.requireValue().recipient
                // A recipient counts as found only when it has a name. A recipient with a null
                // name leads to NO_RECIPIENT_FOUND.
                if (recipientLookup?.name != null) {

                    val found = vm.recipientState.requireValue()
                        .copy(type = DeliveryRecipientType.RECIPIENT_FOUND)

                    vm.recipientState.postValue(found)

                } else {

                    val noFound = vm.recipientState.requireValue()
                        .copy(type = DeliveryRecipientType.NO_RECIPIENT_FOUND)

                    vm.recipientState.postValue(noFound)
                }

            }

            is DismissIntent -> {

                val withType = vm.recipientState.requireValue()
                    .copy(type = DeliveryRecipientType.CLOSE)

                vm.recipientState.postValue(withType)

            }


        }
    }

    private fun editDeliveryObject(intent: EditDeliveryAction) {

        val vm = viewModel as EditDeliveryViewModel

        when (intent) {

            is NotesClickedEvent -> {
                vm.viewModelScope.launch { vm.loadDeliveryAreas() }
            }

            is NotesEditedIntent -> {

                // Each edit below needs a delivery already in state; `error` throws
                // IllegalStateException otherwise. The edited copy is passed back through
                // showDelivery instead of being written to state here.
                var delivery: DeliveryItem? = vm.state.requireValue().delivery

                if (delivery == null) {
                    error("No Delivery?")
                } else {
                    vm.showDelivery(delivery.copy(notes = intent.notes))
                }

            }

            is SetDeliveryIntent -> {
                vm.showDelivery(intent.delivery)
            }

            is RecipientSelectedIntent -> {

                var delivery = vm.state.requireValue().delivery

                if (delivery == null) {
                    error("No Delivery?")
                } else {

                    vm.showDelivery(
                        delivery.copy(
                            recipientId = intent.recipientId.toString(),
                            recipientName = intent.recipientName
                        )
                    )
                }
            }

            is AreaClickedEvent -> {

                // Reads the carrier id from the current delivery. It is null when no delivery is
                // loaded, and the picker then opens with a null id.
                val carrierId: String? = vm.state.requireValue().delivery?.carrierId
                vm.state.postValue(
                    vm.state.requireValue()
                        .copy(type = DeliveryLoadState.CARRIER_PICKER, carrierId = carrierId)
                )
            }

            is CarrierSelectedIntent -> {

                var delivery: DeliveryItem? = vm.state.requireValue().delivery

                if (delivery == null) {
                    error("No Delivery?")
                } else {

                    vm.showDelivery(
                        delivery.copy(
                            carrierName = intent.carrier.name,
                            carrierId = intent.carrier.id
                        )
                    )
                }

            }

            is AreaSelectedIntent -> {

                var delivery: DeliveryItem? = vm.state.requireValue().delivery

                if (delivery == null) {
                    error("No Delivery?")
                } else {
                    vm.showDelivery(
                        delivery.copy(
                            areaId = intent.areaId,
                            areaName = intent.areaName
                        )
                    )
                }
            }

            is CarrierClickedEvent -> {
                vm.state.postValue(vm.state.requireValue().copy(type = DeliveryLoadState.RECIPIENT_PICKER))
            }

            is DeliveryClickedEvent -> {

                // Opens the notes editor with the delivery's notes, or null when no delivery is
                // loaded.
                var delivery: DeliveryItem? = vm.state.requireValue().delivery

                vm.state.postValue(
                    vm.state.requireValue().copy(
                        type = DeliveryLoadState.EDIT_NOTES,
                        notes = delivery?.notes
                    )
                )
            }

            is RecipientClickedEvent -> {
                vm.viewModelScope.launch { vm.saveDelivery() }
            }

        }

    }

    private fun deliveryNotesViewModelObject(intent: DeliveryNotesIntent) {

        val vm = viewModel as DeliveryNotesViewModel

        when (intent) {

            is InitArguments -> {
                vm.notesLiveData.value = vm.notesLiveData.requireValue().copy(
                    type = DeliveryNotesType.INIT_ARGUMENTS,
                    recipient = intent.recipient,
                    notes = intent.notes
                )
            }

            is NotesTextChanged -> {
                // Notes equal to the stored ones return to BASE, and any change marks the input
                // valid. If the LiveData holds no value yet, the comparison is against null, so
                // non-null input counts as changed.
                if (intent.notes != vm.notesLiveData.value?.notes) {
                    vm.notesLiveData.postValue(
                        vm.notesLiveData.requireValue()
                            .copy(type = DeliveryNotesType.INPUT_VALID, notes = intent.notes)
                    )
                } else {

                    vm.notesLiveData.postValue(
                        vm.notesLiveData.requireValue().copy(type = DeliveryNotesType.BASE)
                    )
                }

            }

            is SaveButtonClicked -> {
                var notes = intent.notes

                // Null and empty notes are both saved as null, e.g. "" gives null and "a" gives
                // "a". Whitespace-only text is kept as is.
                var noteData = if (notes.isNullOrEmpty()) null else notes

                vm.notesLiveData.postValue(
                    vm.notesLiveData.requireValue()
                        .copy(type = DeliveryNotesType.SAVE_STATE, notes = noteData)
                )
            }

            is RetryIntent -> {
                vm.notesLiveData.postValue(
                    vm.notesLiveData.requireValue().copy(type = DeliveryNotesType.CLOSE)
                )
            }
        }
    }

    private fun selectGroupViewModelObject(intent: SelectGroupIntent) {

        val vm = viewModel as SelectGroupViewModel

        when (intent) {

            is SelectAllIntent -> {
                vm.loadNextPage()
            }

            is BackIntent -> {
                vm.state.value = vm.state.requireValue().copy(type = SelectGroupType.FINISH)
            }

            is DoneIntent -> {

                var currentState = vm.state.requireValue()

                // Done starts the next group page only when no load is running and more group
                // pages exist. Otherwise it does nothing.
                if (
                    currentState.type != SelectGroupType.LOADING_MORE &&
                    currentState.type != SelectGroupType.LOADING &&
                    currentState.hasMoreGroupPages
                ) {

                    vm.state.postValue(
                        currentState.copy(
                            type = SelectGroupType.LOADING_MORE
                        )
                    )

                    vm.loadPage(currentState.currentGroupPage + 1)

                }
            }

            is GroupClickIntent -> {

                var currentState = vm.state.requireValue()
                var selectedGroups = currentState.selectedGroups
                var group = intent.group

                if (selectedGroups.any { it.id == group.id }) {
                    selectedGroups.removeIf { it.id == group.id }
                } else {
                    selectedGroups.add(group)
                }

                val updated = currentState.copy(type = SelectGroupType.SELECTED_GROUP)
                // Moves selected groups to the front. `sortWith` is stable, so each part keeps its
                // previous order. The list held by `updated` is sorted in place; lists of 0 or 1
                // item are left alone.
                if (updated.employeeGroups.size > 1) {
                    updated.employeeGroups.sortWith(
                        compareByDescending<EmployeeGroup> { item -> updated.selectedGroups.any { it.id == item.id } }
                    )
                }

                vm.state.value = updated
            }

            is CancelIntent -> {

                // Refresh starts over: the list is cleared and the page is reset to 1 before the
                // next page is loaded.
                vm.state.value = vm.state.requireValue().copy(
                    type = SelectGroupType.REFRESHING,
                    employeeGroups = arrayListOf(),
                    isRefreshing = true,
                    currentGroupPage = 1
                )

                vm.loadNextPage()
            }

            is InitArgumentsIntent -> {

                // Both arguments are the incoming selection, so the initial list is built only
                // from the selected groups, and totalGroups is their count.
                var groups = SelectGroupViewModel.mergeUniqueGroups(intent.selectedGroups, intent.selectedGroups)

                vm.state.value = vm.state.requireValue()
                    .copy(
                        type = SelectGroupType.INIT_ARGUMENTS, employeeGroups = groups.toMutableList(),
                        selectedGroups = intent.selectedGroups.toMutableSet(),
                        totalGroups = intent.selectedGroups.size
                    )

            }

            is ClearSelectionIntent -> {
                vm.state.value = vm.state.requireValue().copy(type = SelectGroupType.FINISH)
            }
        }

    }

    private fun scheduleViewModelObject(intent: ScheduleIntent) {

        val vm = viewModel as ScheduleViewModel

        when (intent) {

            is FetchEmployeeRegistrationIntent -> {

                vm.viewModelScope.launch {
                    vm.fetchRegistrationDates(
                        intent.onPreload,
                        intent.startDate,
                        intent.endDate,
                        intent.onSuccess,
                        intent.onError,
                        intent.onNetworkError
                    )
                }
            }

            is UpdateScheduleIntent -> {
                // Writes into the current map directly. No new value is set, so LiveData observers
                // are not notified by this step.
                vm.scheduleLiveData.requireValue().dateMap[intent.date] = intent.scheduleDate
            }

            is BulkReserveIntent -> {

                vm.viewModelScope.launch {
                    vm.bulkReserve(
                        intent.onStart,
                        intent.list,
                        intent.onSuccess,
                        intent.onError
                    )
                }
            }
        }
    }

    private fun deskViewModelObject(intent: DeskIntent) {

        val vm = viewModel as DeskViewModel

        when (intent) {

            is BackButtonIntent -> {
                // Builds a new DeskState rather than copying, keeping only the current date and
                // desk alongside the new type.
                vm.deskLiveData.value = DeskState(
                    DeskStateType.BACK_BUTTON,
                    vm.deskLiveData.requireValue().date,
                    vm.deskLiveData.requireValue().desk
                )
            }

            is schedule.desk.InitArgumentsIntent -> {
                vm.deskLiveData.value = vm.deskLiveData.requireValue()
                    .copy(type = DeskStateType.INIT_ARGUMENTS, date = intent.date, desk = intent.desk)
            }
        }
    }

    private fun editDeliveryNotesViewModelObject(intent: dependency) {

        val vm = viewModel as EditDeliveryNotesViewModel

        when (intent) {

            is ScreenEventObject -> {

                val data: MutableLiveData<EditDeliveryNotesState> = vm.state
                val text = intent.notes

                data.postValue(
                    if (text != (vm.notes ?: "")) {
                        data.requireValue().copy(type = InputStatus.INPUT_VALID, notes = text)
                    } else {
                        data.requireValue().copy(type = InputStatus.BASE)
                    }
                )
            }

            is AudienceType -> {
                val data: MutableLiveData<EditDeliveryNotesState> = vm.state
                val notes = intent.notes
                data.postValue(data.requireValue().copy(type = InputStatus.SAVE, notes = notes))
            }
        }
    }

    /**
     * Each `kind` passed to the constructor must be one of these values, and the values must stay
     * distinct, or emit routes to the wrong handler.
     */
    private object CollectorKind {

        const val EDIT_DELIVERY_NOTES_VIEW_MODEL = 0

        const val SELECT_GROUP_VIEW_MODEL = 1

        const val DELIVERY_NOTES_VIEW_MODEL = 2

        const val EDIT_DELIVERY = 3

        const val DELIVERY_RECIPIENT_VIEW_MODEL = 4

        const val SELECT_RECIPIENT_VIEW_MODEL = 5

        const val RECIPIENT_SELECTOR_VIEW_MODEL = 6

        const val DELIVERY_DETAIL_VIEW_MODEL = 7

        const val SCHEDULE_VIEW_MODEL = 8

        const val DELIVERIES_EVENT = 9

        const val SELECT_TEMPLATE_EVENT = 10

        const val DESK_VIEW_MODEL = 11

        const val SCHEDULE_EVENT = 12

        const val DIRECTORY_EVENT = 13

        const val EVENT = 14

        const val INVITE_CONFIRMATION_EVENT = 15

        const val EMPLOYEE_DETAIL_EVENT = 16

        const val SCHEDULING_EVENT = 17

        const val EMPLOYEE_GROUP_DETAIL_EVENT = 18

        const val SENT_LOG_EVENT = 19

        const val ATTENDANCE_EVENT = 20

        const val LOCKOUT_MANAGER = 21

        const val EMPLOYEE_LIST_EVENT = 22

        const val ENVOY_EVENT = 23

        const val RECIPIENT_SENT_LOG_EVENT = 24

        const val CALENDAR_EVENT = 25

        const val ACTION_EVENT = 26

        const val COWORKER_EVENT = 27

        const val ONBOARDING_EVENT = 28
    }
}
