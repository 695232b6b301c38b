/*
 * Takes each value a flow emits and applies it to the object held in viewModel, which is a
 * screen's ViewModel or, for the lockout case, a function taking a user. emit first tests that
 * object against seven view-model types and sends the value to their handlers whatever kind says;
 * otherwise it switches on kind, and a kind it does not list goes to the group-action handler.
 * Most handlers cast the value to their intent type, read the current state from the view model's
 * LiveData with requireValue, copy it with a new type and fields, and write it back with value or
 * postValue. Slower work is launched in the view model's viewModelScope or handed to the view
 * model's own methods. kind and viewModel are set once by a constructor and only read afterwards,
 * so one collector serves one flow of one screen.
 */
package app.ui.events

import android.content.pm.PackageManager
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel
import deliveries.Delivery as DeliveryListRow
import com.mireno.app.ui.screens.directory.activities.DirectoryViewModel
import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel
import deliveries.ListingKind as DeliveriesListUi
import deliveries.DeliveriesLoadIntent
import deliveries.DeliveriesRetryIntent
import deliveries.DeliveryItemClickedIntent
import deliveries.DeliveryRefreshEvent
import deliveries.FilterTappedIntent
import deliveries.InitializeArgumentsIntent
import deliveries.SetStatusFilterIntent
import deliveries.TogglePickedUpIntent
import app.selecttemplate.CategorySelectedIntent
import app.selecttemplate.SelectTemplateEventType as PlanType
import app.selecttemplate.TemplateBaseIntent
import app.selecttemplate.TemplateBlankIntent
import app.selecttemplate.TemplateLearnMoreIntent
import app.selecttemplate.TemplateLoadIntent
import app.selecttemplate.TemplateRefreshIntent
import app.selecttemplate.TemplateRetryIntent
import app.selecttemplate.TemplateSelectedIntent
import app.selecttemplate.TemplateSelectionFinished
import app.card.AnnouncementTemplateCategory
import app.core4.requireValue
import app.analytics2.AnalyticsTracker
import app.hilt.ui.DirectoryHiltSupport
import app.hilt.ui.DirectoryInitialized
import app.hilt.ui.DirectoryKind
import app.hilt.ui.DirectorySelectEmployee
import app.schedule.invite.LoadEmployeeDeskIntent
import app.schedule.invite.LoadMoreAction
import app.schedule.invite.LoadScheduledEmployeesIntent
import app.user.model.EnvoyUser
import zalbevik.EmployeeListLoadType
import zalbevik.EmployeeListPostingFunction
import zalbevik.EmployeeSelectedIntent
import zalbevik.LoadScheduledEmployeesIntent as ScheduleLoadIntent
import zalbevik.Sentinel
import zalbevik.ToggleFavoriteIntent
import zalbevik.ToggleFavoriteAction as ScheduleToggleFavoriteAction
import kotlinx.coroutines.flow.FlowCollector
import app.debugmenu.DebugMenuIntent
import app.visitor.VisitorIntent
import com.mireno.app.ui.screens.debug.DebugMenuViewModel
import com.mireno.app.ui.screens.visitor.VisitorViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import app.card.EmployeeGroup
import app.deliveries.DeliveryDetailAction
import app.delivery.detail.DeliveryDetailActionType
import app.delivery.detail.DeliveryDetailStatus
import app.delivery.detail.DetailAction
import app.delivery.detail.EditDeliveryIntent
import app.delivery.detail.ImageClickedIntent
import app.delivery.detail.LoadDeliveryDetailIntent
import app.delivery.detail.loadDeliveryDetail
import app.delivery.detail.markPickedUp
import app.delivery.detail.resendNotification
import app.delivery.detail.MarkDeliveryAsPickedUpIntent
import app.delivery.detail.ResendNotificationIntent
import app.delivery.recipient.DeliveryRecipientAction.SelectRecipient as AddRecipientIntent
import app.delivery.recipient.DeliveryRecipientAction.Cancel as CloseIntent
import app.delivery.recipient.DeliveryRecipientAction as DeliveryRecipientIntent
import app.delivery.recipient.DeliveryRecipientType
import app.delivery.recipient.DeliveryRecipientAction.Dismiss as DismissIntent
import app.delivery.recipient.DeliveryRecipientAction.Notes as EditNotesIntent
import app.delivery.recipient.DeliveryRecipientAction.InitArgument
import app.delivery.recipient.DeliveryRecipientAction.Load as RecipientLookupIntent
import app.delivery.recipient.DeliveryRecipientAction.Confirm as SaveRecipientIntent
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
import app.schedule.state.bulkReserveCoroutine
import app.schedule.state.fetchRegistrationDatesCoroutine
import app.schedule.state.FetchEmployeeRegistrationIntent
import app.schedule.state.ScheduleIntent
import app.schedule.state.UpdateScheduleIntent
import app.scan.deliverynotes.DeliveryNotesEvent as DeliveryNotesIntent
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
import app.selectgroup.EmployeeIntent as SelectGroupType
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
import app.selectrecipient.ResetStateIntent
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
import schedule.desk.BackButtonIntent
import schedule.desk.DeskIntent
import schedule.desk.DeskState
import schedule.desk.DeskStateType
import app.account.SessionManager2 as SessionManager
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.mireno.app.ui.screens.schedule.fragments.brarodor.InviteConfirmationViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import app.core4.DateHelpers
import employeedetail.AddToContactsIntent
import employeedetail.EmployeeIntent as EmployeeDetailIntent
import employeedetail.EmployeeFavoriteIntent
import employeedetail.LoadEmployeeIntent
import employeedetail.LoadEmployeeLocationsAction
import employeedetail.LoadLocationsIntent
import employeedetail.LoadScheduleIntent
import employeedetail.ScheduleDateSelectedIntent
import employeedetail.SeeDeskOnMapIntent
import employeedetail.SendEmailIntent
import employeedetail.SendPhoneIntent
import employeedetail.ToggleFavoriteAction
import employeedetail.WorkplaceKind
import app.ui.employeegroup.AddUserAdapter as AddMembersIntent
import app.ui.employeegroup.DismissDialogIntent as DeleteGroupCancelIntent
import app.ui.employeegroup.deleteGroupCoroutine
import app.ui.employeegroup.ClearSearchIntent as DeleteGroupIntent
import app.ui.employeegroup.EmployeeGroupDetailIntent
import app.ui.employeegroup.EmployeeRowClickIntent as GroupEmployeeRowClickIntent
import app.ui.employeegroup.GroupActionSelectedIntent
import app.ui.employeegroup.EmployeeIntent as GroupEmployeesLoadIntent
import app.ui.employeegroup.StatelessGroupDetailIntent as GroupRefreshIntent
import app.ui.employeegroup.GroupRenamedIntent
import app.ui.employeegroup.InitArgumentsIntent as InitGroupArgumentsIntent
import app.ui.employeegroup.VisitorStateType as LeaveGroupCancelIntent
import app.ui.employeegroup.FilterSelectorType as LeaveGroupIntent
import app.ui.employeegroup.DeskSlotSelected as OverflowMenuIntent
import app.ui.employeegroup.removeMembersCoroutine
import app.ui.employeegroup.FeatureConfigManager as ResetGroupIntent
import app.ui.employeegroup.searchEmployeesCoroutine
import app.ui.employeegroup.SearchQueryIntent as GroupSearchQueryIntent
import app.ui.employeegroup.SelectionKind
import app.ui.employeegroup.toggleFavoriteCoroutine
import app.ui.employeegroup.ToggleFavoriteIntent as GroupToggleFavoriteIntent
import app.core.FeatureFlagClient
import app.account.isReservationTimesEnabled
import brarodor.ConfirmDoneIntent
import brarodor.ContentKind
import brarodor.InviteConfirmationIntent
import brarodor.InviteMorePeopleIntent
import brarodor.LoadInviteIntent
import brarodor.ResetIntent
import java.util.Date
import navigation.MapEntryDataCarrier as MapNavigationHelper
import app.ui.employees.EmployeeListDestination as NavigationType
import app.schedule.state.InviteSource
import scheduling.CalendarDateSelectedIntent
import scheduling.SchedulingMonthSelectedIntent
import scheduling.CalendarSelectionMode
import scheduling.FetchScheduleIntent
import scheduling.InitArgumentsIntent as SchedulingInitArgumentsIntent
import scheduling.LoadCalendarDateIntent as SchedulingLoadCalendarDateIntent
import scheduling.MultiSelectTappedIntent
import scheduling.RefreshCalendarIntent
import scheduling.ScheduleKind
import scheduling.SchedulingIntent
import scheduling.SetLoadingIntent
import scheduling.SingleSelectionIntent
import scheduling.ScheduleSubmittedIntent
import scheduling.ScheduleSubmittedFeatureIntent
import scheduling.StartMapsIntent
import scheduling.UpdateCalendarIntent
import scheduling.UpdateSelectedDatesIntent
import timber.log.Timber
import app.util2.logEvent
import java.util.Collections.singletonList as singletonListOf
import android.content.Context
import app.attendance.AttendanceEventType
import app.attendance.AttendanceIntent
import app.attendance.BannerClickIntent
import app.attendance.LoadAttendanceIntent
import app.attendance.ShowEmployeeAttendanceBanner
import com.mireno.app.R
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel
import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel
import app.ui.employees.DividerListItem
import app.ui.employees.EmployeeListAction
import app.ui.employees.EmployeeListStateType as EmployeeListAction2
import app.ui.employees.EmployeeListAction2 as EmployeeListAction2Action
import app.ui.employees.EmployeeRowClickIntent
import app.ui.employees.EmptyListItem
import app.ui.employees.ErrorListItem
import app.ui.employees.FavoriteToggler
import app.ui.employees.GroupRowClickIntent
import app.ui.employees.HeaderListItem
import app.ui.employees.SearchDebouncer
import app.ui.employees.SearchQueryIntent
import app.ui.employees.SpacerListItem
import app.ui.employees.ToggleFavoriteIntent as EmployeeToggleFavoriteIntent
import java.util.Calendar
import kotlin.math.max
import app.ui.employees.EmployeeListDestination
import app.schema.ActionType
import app.sentlog.BackClickIntent
import app.sentlog.ClearErrorIntent
import app.sentlog.ErrorShownIntent
import app.sentlog.FilterSelectedIntent
import app.sentlog.FilterType
import app.sentlog.InitArgumentsIntent as SentLogInitArgumentsIntent
import app.sentlog.RecipientClickIntent
import app.sentlog.RetryClickIntent
import app.sentlog.SearchButtonClickIntent as SentLogSearchButtonClickIntent
import app.sentlog.SearchQueryChangeIntent as SentLogSearchQueryChangeIntent
import app.sentlog.SentLogFilterItem
import app.sentlog.SentLogIntent
import app.sentlog.SentLogStatus
import app.sentlog.ResetTypeIntent
import app.util2.AnalyticsHelpers
import app.util2.endOfWeek
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.account.SessionManager2
import app.ui.events.EnvoyCallback as CoroutineLauncher
import analytics.LoadTimeTracker
import app.calendar.state.CalendarComponentState
import app.calendar.state.CalendarIntent
import app.calendar.state.CalendarMonthSelectedIntent
import app.calendar.state.ClearSearchIntent
import app.calendar.state.LoadCalendarDateIntent
import app.core4.LiveDataUtils
import app.directory.DirectoryRepository
import app.directory.UserScope
import app.envoy.ui.AutoSignInCheck
import app.envoy.ui.BottomTabSelected
import app.envoy.ui.CacheUpdateAction
import app.envoy.ui.CheckPermissions
import app.envoy.ui.DeepLinkIntent
import app.envoy.ui.EnvoyReturnEvent
import app.envoy.ui.EnvoyState
import app.envoy.ui.FeatureCheck
import app.envoy.ui.GeofenceSetup
import app.envoy.ui.LoadCoworkers
import app.envoy.ui.ParseDeepLinkIntent
import app.envoy.ui.PrivacyPolicyCheck
import app.envoy.ui.ProfileNoticeCheck
import app.envoy.ui.RefreshLocations
import app.envoy.ui.RefreshNavigation
import app.envoy.ui.ResumeUpdateCheck
import app.envoy.ui.ShowActivityResult
import app.envoy.ui.ShowReviewPrompt
import app.envoy.ui.StartUpdateCheck
import app.envoy.ui.UpdateInstallResult
import app.envoy.ui.ChatBoxResult
import app.envoy.ui.IdleState
import app.envoy.ui.UpdateInstalled
import app.geofence.GeofenceManager
import app.geofence.db.StringUtils
import app.parcel2.InitArgumentsIntent as RecipientSentLogInitArgumentsIntent
import app.parcel2.PhoneNumberClickIntent
import app.parcel2.RecipientSentLogIntent
import app.parcel2.RecipientSentLogState
import app.parcel2.RecipientSentLogType
import app.signin.SignInServiceStarter
import app.card.StateError
import app.user.model.PrivacyPolicyStatus
import app.util2.DateUtilsKt
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.app.ui.screens.notifications.dialogs.RecipientSentLogViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel
import com.google.android.gms.location.GeofencingRequest
import app.analytics.AnalyticsEvents
import app.card.CardModel
import app.card.CheckInReminder
import app.card.CheckedIn
import app.card.CheckedInDesk
import app.card.CheckedInCard
import app.card.ErrorType
import app.card.IncompleteRegistration
import app.card.Reserve
import app.card.ReserveCheckIn
import app.card.Scheduled
import app.card.ScheduledNoDesk
import app.card.ScheduledWithDesk
import cards.UserDocumentCard as UserDocument
import app.core4.isToday
import app.core4.isYesterday
import common.defaultInterval as nextAvailableInterval
import app.models.convert.ErrorStateFactory.genericError as createErrorState
import app.models.convert.getApprovalStatus
import app.models.convert.getRegistrationId
import app.models.convert.hasReservationWithoutInvite
import app.models.convert.isCheckedIn
import app.models.convert.isScheduled
import app.models.parcelable.isCheckedIn as isReservationCheckedIn
import app.reservation.AllDayToggledIntent
import app.reservation.CheckedInMenuEvent
import app.reservation.DateChangeIntent
import app.reservation.DeleteInviteEvent
import app.reservation.DeskButtonClickIntent
import app.reservation.ErrorEvent
import app.reservation.ReservationComposeNegativeButtonClickIntent as NegativeButtonClickIntent
import app.reservation.ReservationComposePositiveButtonClickIntent as PositiveButtonClickIntent
import app.reservation.PrimaryReservationButtonClickIntent as PrimaryButtonClickIntent
import app.reservation.RefreshReservationIntent
import app.reservation.ReservationEvent
import app.reservation.ReservationUpdateType
import app.reservation.ResetEvent
import app.reservation.SignInEvent
import app.reservation.signInUser
import app.reservation.TimeRangeUpdatedIntent
import app.user.model.clipToRemainingToday
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.schedule.fragments.scheduling.InviteType
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Reservation
import android.app.Activity
import com.mireno.app.ui.dialogs.solrato.SolraToMode
import com.mireno.app.ui.dialogs.solrato.CoworkerPickerViewModel
import com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import com.google.android.play.core.install.model.ActivityResult
import app.solrato.CoworkerIntent
import app.solrato.InitArgumentsIntent as CoworkerInitArgumentsIntent
import app.solrato.LoadCoworkerListIntent
import app.solrato.RemoveCoworkerIntent
import app.solrato.SearchTextChangedIntent
import app.solrato.SelectedCoworkerIntent
import app.solrato.SearchType
import app.garraro.createGroupLambda
import app.onboarding2.AppUpdateInstallResultEvent
import app.onboarding2.BackNavigationIntent
import app.onboarding2.Destination
import onboardingflow.DestroyEvent as DismissEvent
import app.onboarding2.LaunchEvent
import onboardingflow.CreateEvent as NoOpEvent
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingState
import app.onboarding2.OnboardingStateType
import app.onboarding2.ProfilePhotoPromptEvent
import app.onboarding2.ResumeEvent
import app.onboarding2.SignedOutIntent
import onboardingflow.ActivityAttachedEvent as UpdateActivityEvent
import app.onboarding2.RestartReducer
import deliverynotes.EditDeliveryNotesMode as InputStatus
import app.envoy.ui.CardKind
import app.employees.component.RefreshEmployeesIntent
import com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel
import employeelist.EmployeeAction
import employees.LoadEmployeesIntent
import app.maps.visitorsheet.InitArgumentsIntent as VisitorAreaInitArgumentsIntent
import app.maps.visitorsheet.LoadVisitorsCoroutine
import app.maps.visitorsheet.VisitorAreaIntent
import com.mireno.app.ui.screens.maps.dialog.visitor.VisitorAreaSheetViewModel
import com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorViewModel
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.MapFilterCategory
import filterselector.FilterSelectorType
import filterselector.InstanceHolder
import filterselector.MapFilterSelectorState
import announcement.AnnouncementEvent
import announcement.AudienceType as AnnouncementAudienceType
import announcement.ScreenEventObject
import app.deleteaccount.CancelAction
import app.deleteaccount.DeleteAccountType
import app.deleteaccount.ConfirmAction
import app.deleteaccount.DeleteAccountAction
import app.deleteaccount.DeleteAccountRequest
import app.deleteaccount.OpenPrivacyPolicyAction
import com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel
import com.mireno.app.ui.screens.home.dialogs.deleteaccount.DeleteAccountViewModel
import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel
import app.explore.DeliveriesTileTapped
import app.explore.EmergencyTileTapped
import app.explore.ExploreEvent
import app.explore.ListKind
import app.explore.NavigationHandled
import app.explore.RoomsTileTapped
import app.explore.UpdateDeliveryAreasIntent
import app.explore.VisitorsTileTapped
import app.home.support.DeliveriesArgs
import app.home.support.NoDestination
import app.home.support.FlagParcelableA as EmergencyNotificationDestination
import app.home.support.FlagParcelableD as RoomBookingDestination
import app.home.support.FlagParcelableE as VisitorsDestination

/**
 * Routes intents emitted by several view models to their handlers: deliveries,
 * template selection, scheduling and directory. [kind] selects the handler.
 */
class ViewModelEventCollector : FlowCollector<Any?> {

    /**
     * Chosen at construction and read by emit on every value to pick the handler; it is one of the
     * CollectorKind constants, or NO_KIND when the caller named none. JvmField makes it a plain
     * public field for Java callers, with no getter.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object that every handler casts back to the type it expects: a ViewModel for every
     * constructor except the callback one, where it holds the function itself. It is typed Any so
     * both fit; a handler given the wrong object fails with ClassCastException at its first cast,
     * not at construction.
     */
    @JvmField
    val viewModel: Any

    /**
     * Nothing here checks that kind fits the view model. If the view model is one of the types
     * emit tests first, kind is ignored; otherwise a kind that belongs to another screen makes
     * that screen's handler throw ClassCastException on the first value collected.
     */
    constructor(viewModel: ViewModel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
    }

    /**
     * This constructor always uses kind 21 (LOCKOUT_MANAGER): emit hands every collected user to
     * [callback].
     */
    constructor(callback: (EnvoyUser?) -> Unit) {
        kind = 21
        viewModel = callback
    }

    /**
     * For collectors that name no kind (the home employees component, the reservation card):
     * [emit] picks the handler by the view model's type.
     */
    constructor(viewModel: ViewModel) : this(viewModel, CollectorKind.NO_KIND)

    /**
     * Forwards each collected value to the handler chosen by [kind].
     *
     * The function-type cast for LOCKOUT_MANAGER is unchecked because of erasure, so a wrong
     * `viewModel` fails only when it is invoked, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The cast on each branch must match the flow this collector was built for; a value of
        // another type throws ClassCastException here. Any kind not listed below, including a new
        // constant left out of this `when`, falls through to the group action handler.
        // R8 merged the collectors of several screens into this class; the view models below
        // pass no kind or one that belongs to another screen's collector, so they are routed by
        // their type first.
        val vm = viewModel
        // Each test returns as soon as it matches, so a value reaches at most one of these
        // handlers and the kind switch below is skipped; for these seven types the kind given to
        // the constructor plays no part at all.
        if (vm is EmployeesComponentViewModel) {
            return handleEmployeesComponentEvent(vm, value as EmployeeAction)
        }
        if (vm is VisitorAreaSheetViewModel) {
            return handleVisitorAreaEvent(vm, value as VisitorAreaIntent)
        }
        if (vm is MapFilterSelectorViewModel) {
            // The value goes in uncast because the map filter handler itself ignores anything that
            // is not its one intent, so a different value returns there without effect instead of
            // throwing here.
            return handleMapFilterSelectorEvent(vm, value)
        }
        if (vm is AnnouncementComponentViewModel) {
            return handleAnnouncementEvent(vm, value as AnnouncementEvent)
        }
        if (vm is DeleteAccountViewModel) {
            return handleDeleteAccountEvent(vm, value as DeleteAccountAction)
        }
        if (vm is ExploreComponentViewModel) {
            return handleExploreEvent(vm, value as ExploreEvent)
        }
        if (vm is ReservationComponentViewModel) {
            // handleReservationEvent is declared to return Any, so its result cannot be returned
            // from emit; it is dropped and the plain return follows.
            handleReservationEvent(value)
            return
        }
        // All constants from 0 to 28 have a branch here, so NO_KIND, from the one-argument
        // constructor with a view model none of the type tests matched, lands in the fallback,
        // which then needs a GroupActionViewModel.
        when (kind) {
            CollectorKind.EDIT_DELIVERY_NOTES_VIEW_MODEL -> editDeliveryNotesViewModelObject(value as EditDeliveryNotesIntent)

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

            CollectorKind.INVITE_CONFIRMATION_EVENT -> handleInviteConfirmationEvent(value)

            CollectorKind.EMPLOYEE_DETAIL_EVENT -> handleEmployeeDetailEvent(value)

            CollectorKind.SCHEDULING_EVENT -> handleSchedulingEvent(value)

            CollectorKind.EMPLOYEE_GROUP_DETAIL_EVENT -> handleEmployeeGroupDetailEvent(value)

            // The cast to Any throws on a null value, so the flows collected with these kinds must
            // not emit null.
            CollectorKind.SENT_LOG_EVENT -> handleSentLogEvent(value as Any)

            CollectorKind.ATTENDANCE_EVENT -> handleAttendanceEvent(value as Any)

            // The held function is invoked directly with the cast value; a value that is not an
            // EnvoyUser throws ClassCastException before the function runs.
            CollectorKind.LOCKOUT_MANAGER -> (viewModel as (EnvoyUser?) -> Unit).invoke(value as EnvoyUser)

            CollectorKind.EMPLOYEE_LIST_EVENT -> handleEmployeeListEvent(value as Any)

            CollectorKind.ENVOY_EVENT -> handleEnvoyEvent(value)

            CollectorKind.RECIPIENT_SENT_LOG_EVENT -> handleRecipientSentLogEvent(value)

            CollectorKind.CALENDAR_EVENT -> handleCalendarEvent(value)

            CollectorKind.ACTION_EVENT -> handleAction(value)

            CollectorKind.COWORKER_EVENT -> handleCoworkerEvent(value as CoworkerIntent)

            CollectorKind.ONBOARDING_EVENT -> handleOnboardingEvent(value as OnboardingEvent)

            else -> groupActionViewModelObject(value as StatelessStateBase)
        }
    }

    /**
     * Fallback handler for unlisted kinds. Each of the four menu clicks logs its action under
     * screen group_details_menu, then sets NAVIGATE with the matching GroupAction for the observer
     * to act on; any other StatelessStateBase value leaves both state and analytics unchanged.
     */
    private fun groupActionViewModelObject(intent: StatelessStateBase) {

        // The cast runs before the intent is looked at, so a collector built with an unknown kind
        // for some other view model throws here on its first value.
        val vm = viewModel as GroupActionViewModel

        when (intent) {

            is RenameGroupClicked -> {
                (vm.analytics as AnalyticsTracker).logAction("rename_group", screen = "group_details_menu")
                // Assigning value calls LiveData.setValue, which throws off the main thread, so
                // collectors that reach these branches must run on the main thread. The copy keeps
                // every other field of the current state and changes only type and action.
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

    /**
     * Delivery detail screen. Editing and opening the image are plain state changes for the
     * observer to navigate on; marking picked up, loading and resending run as coroutines in
     * viewModelScope, so this handler returns before they finish and they are cancelled if the
     * view model is cleared.
     */
    private fun deliveryDetailViewModelObject(intent: DeliveryDetailActionType) {

        val vm = viewModel as DeliveryDetailViewModel

        when (intent) {

            is EditDeliveryIntent -> {
                vm.state.value =
                    vm.state.requireValue().navigateTo(DeliveryDetailAction.EDIT_DELIVERY)
            }

            is MarkDeliveryAsPickedUpIntent -> {
                // The pickup date comes from the intent and is passed to markPickedUp unchanged.
                vm.viewModelScope.launch { vm.markPickedUp(intent.date) }
            }

            is app.delivery.detail.DeliveryDetailAction -> {
                // The full package name is needed because the enum DeliveryDetailAction is
                // imported under the same simple name. The delivery is shown together with the
                // intent's flag saying whether it was modified.
                vm.showDelivery(intent.delivery, intent.isModified)
            }

            is LoadDeliveryDetailIntent -> {
                vm.viewModelScope.launch { vm.loadDeliveryDetail() }
            }

            is ResendNotificationIntent -> {
                vm.viewModelScope.launch { vm.resendNotification() }
            }

            is ImageClickedIntent -> {

                // With no delivery in state, error() throws IllegalStateException; a delivery
                // without a full-size image does nothing, so the tap changes no state. With an
                // image, navigateTo receives IMAGE and the image value.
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
                // Returns to BASE and clears any error held in state; every other field is kept.
                vm.state.value = vm.state.requireValue()
                    .copy(type = DeliveryDetailStatus.BASE, error = null)
            }
        }
    }

    /**
     * Recipient selector dialog: typing launches a search in viewModelScope with the new input,
     * picking a result stores it with the RECIPIENT_SELECTED phase, and close and cancel both end
     * in the same CLOSE phase.
     */
    private fun recipientSelectorViewModelObject(intent: RecipientSelectorIntent) {

        val vm = viewModel as RecipientSelectorViewModel

        when (intent) {

            is InputChangedIntent -> {
                vm.viewModelScope.launch { vm.searchRecipients(intent.input) }
            }

            is app.syratix.recipients.RecipientSelectedIntent -> {

                // The selected name and phone come from fields on the view model, not from the
                // intent, and are stored as carrier and carrierId next to the picked recipient.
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

    /**
     * Select-recipient screen. Selections live in mutable sets inside the current state; several
     * branches change those sets in place and then set a copy whose type names what changed, such
     * as SELECTED_GROUP or SELECTED_EMPLOYEE.
     */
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
                // Flips the select-all flag. Example: flag false with 12 employees listed gives
                // flag true and all 12 selected; flag true gives flag false and an empty
                // selection. The list chosen below reads the old flag, which is why the test looks
                // inverted.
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

            is ResetStateIntent -> {
                vm.stateData.value = vm.stateData.requireValue().copy(type = LoadStatus.BASE)
            }

            is ClearSearchQueryIntent -> {
                // Clearing the search reloads recipients with an empty query.
                vm.refreshRecipients("")
            }

            is RecipientInitArgumentsIntent -> {

                val currentState = vm.stateData.requireValue()
                val groups = intent.groups

                // The groups from the arguments are passed as both the found and the selected
                // groups; their count is kept as initialSelectedGroupsCount, the number selected
                // on entry.
                val filtered = vm.filterRecipients(foundGroups = groups, selectedGroups = groups)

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

                var group = intent.group

                val value: SelectRecipientState = vm.stateData.requireValue()

                // selectedGroups is the set inside the current state, changed in place. Matching
                // is by id rather than equality, so a group with the same id is removed even when
                // it is a different object, and adding never creates a second entry for an id
                // already present.
                var selectedGroups: MutableSet<EmployeeGroup> = value.selectedGroups

                if (selectedGroups.any { it.id == group.id }) {
                    selectedGroups.removeIf { it.id == group.id }
                } else {
                    selectedGroups.add(group)
                }

                // The copy carries the same, already changed set, so the old and the new state
                // both show the change; the SELECTED_GROUP type is what marks the update.
                vm.stateData.value = value.copy(type = LoadStatus.SELECTED_GROUP)

            }

            is EmployeeClickIntent -> {

                // Unlike groups, employees are matched with contains and remove, that is by the
                // employee's own equals, and the set changed is the one held in the current state.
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
                // Each change of the query logs the same search-bar event as the search button and
                // reloads with the new query.
                vm.analytics.logEvent("EVENT_SELECT_RECIPIENT_SEARCH_BAR_TAPPED", screen = "select_recipient")

                vm.refreshRecipients(intent.query)
            }

            is LearnMoreGroupIntent -> {
                // postValue here, unlike the nearby branches, so the change reaches observers on a
                // later main-thread pass rather than at once.
                vm.stateData.postValue(vm.stateData.requireValue().copy(type = LoadStatus.LEARN_MORE_GROUP))
            }

            is LoadMoreIntent -> {

                // employeeGroups in the communication feature config decides whether groups are
                // paged along with employees.
                val pagingEnabled = vm.featureConfig.state.communicationFeatureConfig.employeeGroups

                val currentState: SelectRecipientState = vm.stateData.requireValue()
                val page = currentState.currentPage
                var next: SelectRecipientState = currentState
                val newQuery = currentState.query
                val currentType: LoadStatus = currentState.type
                val hasMorePages = currentState.hasMorePages

                // Without group paging only employees are paged. A load starts only when neither
                // LOADING nor LOADING_MORE is the type and more pages exist. Example: page 2, type
                // BASE, hasMorePages true posts LOADING_MORE and loads page 3 with the current
                // query.
                if (!pagingEnabled) {
                    if (currentType != LoadStatus.LOADING_MORE &&
                        currentType != LoadStatus.LOADING &&
                        hasMorePages
                    ) {


                        next = next.copy(
                            type = LoadStatus.LOADING_MORE,
                            loadingEmployees = true
                        )

                        // LOADING_MORE is posted before the load starts; that type is what the
                        // guard above checks when the next load-more intent arrives.
                        vm.stateData.postValue(next)

                        vm.loadRecipients(page + 1, newQuery)
                    }
                } else {
                    if (currentType != LoadStatus.LOADING_MORE && currentType != LoadStatus.LOADING) {
                        val hasMoreGroupPages = currentState.hasMoreGroupPages
                        if (hasMorePages || hasMoreGroupPages) {
                            // With group paging, a non-blank query with more group pages loads the
                            // next group page first; a blank query, or no more group pages, falls
                            // back to the next employee page. Example: query "ann", group page 1,
                            // hasMoreGroupPages true calls loadEmployees with page 2.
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
                                    loadingEmployees = true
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

    /**
     * Delivery recipient dialog. Most branches only change the type in the current state for the
     * observer; InitArgument assigns synchronously while the rest post.
     */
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

                // Save needs a found recipient: RECIPIENT_FOUND with a recipient posts
                // SAVE_RECIPIENT; RECIPIENT_FOUND with no recipient does nothing; any other type
                // posts ADD_RECIPIENT instead.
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

                // The recipient name is read from the recipient itself, so a null recipient leaves
                // recipientName null; notes are taken from the intent as given.
                vm.recipientState.value = vm.recipientState.requireValue()
                    .copy(
                        type = DeliveryRecipientType.INIT_ARGUMENTS,
                        recipient = intent.recipient,
                        recipientName = intent.recipient?.name,
                        notes = intent.notes
                    )
            }

            is EditNotesIntent -> {
                // Notes can only be edited once a recipient is set; without one the intent is
                // ignored and state stays as it is.
                if (vm.recipientState.requireValue().recipient != null) {
                    val next = vm.recipientState.requireValue()
                        .copy(type = DeliveryRecipientType.EDIT_NOTES)

                    vm.recipientState.postValue(next)
                }
            }

            is RecipientLookupIntent -> {
                val recipientLookup = vm.recipientState.requireValue().recipient
                // A recipient counts as found only when it has a name; a recipient with a null
                // name, like no recipient, gives NO_RECIPIENT_FOUND.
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

                // Dismiss posts the same CLOSE type as Close.
                val withType = vm.recipientState.requireValue()
                    .copy(type = DeliveryRecipientType.CLOSE)

                vm.recipientState.postValue(withType)

            }


        }
    }

    /**
     * Edit-delivery screen. The Selected and Edited intents copy the current delivery with the new
     * fields, pass it to showDelivery, and throw IllegalStateException when state holds no
     * delivery. The click events only move the state to a picker or notes type, except
     * NotesClickedEvent and RecipientClickedEvent, which launch the area load and the save in
     * viewModelScope.
     */
    private fun editDeliveryObject(intent: EditDeliveryAction) {

        val vm = viewModel as EditDeliveryViewModel

        when (intent) {

            is NotesClickedEvent -> {
                vm.viewModelScope.launch { vm.loadDeliveryAreas() }
            }

            is NotesEditedIntent -> {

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

                    // The recipient id is stored in its string form along with the name from the
                    // intent.
                    vm.showDelivery(
                        delivery.copy(
                            recipientEmployeeId = intent.id.toString(),
                            recipientName = intent.name
                        )
                    )
                }
            }

            is AreaClickedEvent -> {

                // The picker state carries the delivery's current carrier id, null when state
                // holds no delivery.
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
                            deliveryAreaId = intent.id,
                            deliveryAreaName = intent.name
                        )
                    )
                }
            }

            is CarrierClickedEvent -> {
                vm.state.postValue(vm.state.requireValue().copy(type = DeliveryLoadState.RECIPIENT_PICKER))
            }

            is DeliveryClickedEvent -> {

                var delivery: DeliveryItem? = vm.state.requireValue().delivery

                // Notes come from the current delivery and are null when there is none; unlike the
                // Selected intents this branch does not throw.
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

    /**
     * Delivery notes dialog: the arguments are assigned at once, later changes are posted.
     */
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
                // Only a real change enables saving. Example: stored notes "Front desk" and typed
                // "Front desk" posts BASE and keeps the stored notes; typed "Front desk 2" posts
                // ADD with the new text.
                if (intent.notes != vm.notesLiveData.value?.notes) {
                    vm.notesLiveData.postValue(
                        vm.notesLiveData.requireValue()
                            .copy(type = DeliveryNotesType.ADD, notes = intent.notes)
                    )
                } else {

                    vm.notesLiveData.postValue(
                        vm.notesLiveData.requireValue().copy(type = DeliveryNotesType.BASE)
                    )
                }

            }

            is SaveButtonClicked -> {
                var notes = intent.notes

                // A null or empty string is saved as null, so clearing the notes sends SAVE with
                // no notes rather than an empty string.
                var noteData = if (notes.isNullOrEmpty()) null else notes

                vm.notesLiveData.postValue(
                    vm.notesLiveData.requireValue()
                        .copy(type = DeliveryNotesType.SAVE, notes = noteData)
                )
            }

            is RetryIntent -> {
                // Retry posts CANCEL; nothing else in state changes.
                vm.notesLiveData.postValue(
                    vm.notesLiveData.requireValue().copy(type = DeliveryNotesType.CANCEL)
                )
            }
        }
    }

    /**
     * Select-group screen. Paging goes through the view model's loadNextPage and loadPage;
     * selection toggles work on a copied set and are then reflected in the order of the list.
     */
    private fun selectGroupViewModelObject(intent: SelectGroupIntent) {

        val vm = viewModel as SelectGroupViewModel

        when (intent) {

            is SelectAllIntent -> {
                // SelectAllIntent only asks the view model for its next page; it selects nothing
                // here.
                vm.loadNextPage()
            }

            is BackIntent -> {
                vm.state.value = vm.state.requireValue().copy(type = SelectGroupType.FINISH)
            }

            is DoneIntent -> {

                var currentState = vm.state.requireValue()

                // Starts a page load only when none is running and more group pages exist;
                // LOADING_MORE is posted first and then the page after currentGroupPage is
                // requested.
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
                // Unlike the select-recipient screen, the selected set is copied here, so the old
                // state keeps its own selection.
                var selectedGroups = currentState.selectedGroups.toMutableSet()
                var group = intent.group

                if (selectedGroups.any { it.id == group.id }) {
                    selectedGroups.removeIf { it.id == group.id }
                } else {
                    selectedGroups.add(group)
                }

                val updated = currentState.copy(type = SelectGroupType.SELECTED_GROUP, selectedGroups = selectedGroups)
                // Moves selected groups to the front of the list, in place. sortWith is stable, so
                // order within the selected and within the unselected groups is kept. Example: A,
                // B, C with C selected becomes C, A, B. The list must be a MutableList at run time
                // or the cast throws.
                if (updated.employeeGroups.size > 1) {
                    (updated.employeeGroups as MutableList<EmployeeGroup>).sortWith(
                        compareByDescending<EmployeeGroup> { item -> updated.selectedGroups.any { it.id == item.id } }
                    )
                }

                vm.state.value = updated
            }

            is CancelIntent -> {

                // Resets paging: the list is emptied, the page goes back to 1 and the refreshing
                // flag is set before the reload starts.
                vm.state.value = vm.state.requireValue().copy(
                    type = SelectGroupType.REFRESHING,
                    employeeGroups = arrayListOf(),
                    isRefreshing = true,
                    currentGroupPage = 1
                )

                vm.loadNextPage()
            }

            is InitArgumentsIntent -> {

                @Suppress("UNCHECKED_CAST") (intent.selectedGroups as List<EmployeeGroup>)
                var groups = SelectGroupViewModel.mergeUniqueGroups(intent.selectedGroups, intent.selectedGroups)

                // initialSelectedGroupsCount records how many groups were selected when the screen
                // opened.
                vm.state.value = vm.state.requireValue()
                    .copy(
                        type = SelectGroupType.INIT_ARGUMENTS, employeeGroups = groups.toMutableList(),
                        selectedGroups = intent.selectedGroups.toMutableSet(),
                        initialSelectedGroupsCount = intent.selectedGroups.size
                    )

            }

            is ClearSelectionIntent -> {
                // Clearing the selection ends with FINISH, the same type Back sets; selectedGroups
                // is not changed here.
                vm.state.value = vm.state.requireValue().copy(type = SelectGroupType.FINISH)
            }
        }

    }

    /**
     * Schedule screen: both network steps run in viewModelScope and report through the callbacks
     * carried by the intent, which are passed on unchanged.
     */
    private fun scheduleViewModelObject(intent: ScheduleIntent) {

        val vm = viewModel as ScheduleViewModel

        when (intent) {

            is FetchEmployeeRegistrationIntent -> {

                vm.viewModelScope.launch {
                    vm.fetchRegistrationDatesCoroutine(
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
                // Writes straight into the date map of the current value; no new LiveData value is
                // set, so observers are not notified by this step.
                vm.scheduleLiveData.requireValue().dateMap[intent.date] = intent.scheduleDate
            }

            is BulkReserveIntent -> {

                vm.viewModelScope.launch {
                    vm.bulkReserveCoroutine(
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
                // desk alongside the new type; EXIT leaves the screen (DeskRenderer pops it).
                vm.deskLiveData.value = DeskState(
                    DeskStateType.EXIT,
                    vm.deskLiveData.requireValue().date,
                    vm.deskLiveData.requireValue().desk
                )
            }

            // The screen opens on the user's reserved desk of the day (the planner's and the home
            // cards' reservations): drawn as booked.
            is schedule.desk.InitArgumentsIntent -> {
                vm.deskLiveData.value = vm.deskLiveData.requireValue()
                    .copy(type = DeskStateType.BOOKED, date = intent.date, desk = intent.desk)
            }
        }
    }

    /**
     * Edit delivery notes: each text change posts whether the text differs from the notes the view
     * model holds.
     */
    private fun editDeliveryNotesViewModelObject(intent: EditDeliveryNotesIntent) {

        val vm = viewModel as EditDeliveryNotesViewModel

        when (intent) {

            is NotesTextChangedIntent -> {

                val data: MutableLiveData<EditDeliveryNotesState> = vm.state
                val text = intent.notes

                // A null stored note counts as an empty string. Example: stored null and text ""
                // gives BASE; stored null and text "Gate 3" gives INPUT_VALID with that text.
                data.postValue(
                    if (text != (vm.notes ?: "")) {
                        data.requireValue().copy(type = InputStatus.INPUT_VALID, deliveryNotes = text)
                    } else {
                        data.requireValue().copy(type = InputStatus.BASE)
                    }
                )
            }

            is SaveNotesIntent -> {
                val data: MutableLiveData<EditDeliveryNotesState> = vm.state
                val notes = intent.notes
                // The notes are saved as given, empty string included; this screen does not turn
                // empty notes into null.
                data.postValue(data.requireValue().copy(type = InputStatus.SAVE, deliveryNotes = notes))
            }
        }
    }


    /**
     * Route deliveries-list intents to the deliveries view model.
     */
    private suspend fun handleDeliveriesEvent(event: Any?) {
        // Deliveries list. Every load here is a call to load: true for a refresh, false for a
        // retry.
        val list = viewModel as DeliveriesListViewModel
        when (event) {
            is DeliveriesLoadIntent ->
                list.load(event.isRefresh)

            is DeliveriesRetryIntent ->
                list.load(false)

            is DeliveryItemClickedIntent -> {
                // The row must be a DeliveryListRow; any other item type throws
                // ClassCastException. Its delivery goes into state with NAVIGATE for the observer
                // to open.
                val delivery = (event.item as DeliveryListRow).delivery
                list.state.value =
                    requireValue(list.state).copy(
                        type = DeliveriesListUi.NAVIGATE,
                        delivery = delivery
                    )
            }

            is TogglePickedUpIntent -> {
                // Filtering to the user's own pickups puts the user id in cursor; turning it off
                // sets null. Either way a refreshed load follows so the list reflects the new
                // filter.
                list.cursor = if (event.pickupMine) list.userId else null
                list.load(true)
            }

            is SetStatusFilterIntent -> {
                // The status filter is kept in syncStatus, and a refreshed load applies it.
                list.syncStatus = event.filter
                list.load(true)
            }

            is FilterTappedIntent -> (list.analytics as AnalyticsTracker)
                .trackScreenView("deliveries_filter")

            is DeliveryRefreshEvent ->
                list.load(true)

            is InitializeArgumentsIntent -> {
                val args = event.extras
                // Without extras the state is left as it is; with extras but no delivery-areas
                // entry, the areas become an empty list.
                if (args != null) {
                    val areas = args.getParcelableArrayList<com.mireno.data.legacy.models.DeliveryArea>("delivery-areas")?.toList()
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
        // Template picker. Each branch sets its new type with setValue before any load starts, so
        // observers see the loading type first.
        val template = viewModel as SelectTemplateViewModel
        when (event) {
            is TemplateSelectionFinished -> {
                template.templateStateData.value = requireValue(template.templateStateData).copy(
                    type = PlanType.UPDATE_TEMPLATE
                )

            }

            is TemplateBaseIntent -> {
                template.templateStateData.value = requireValue(template.templateStateData).copy(
                    type = PlanType.BASE
                )

            }

            is TemplateBlankIntent -> {
                template.templateStateData.value = requireValue(template.templateStateData).copy(
                    type = PlanType.BACK_TO_EDITOR
                )

            }

            is CategorySelectedIntent -> {
                val category: AnnouncementTemplateCategory = event.categoryItem
                template.trackTemplateSelected(
                    "MOBILE_EMNO_TEMPLATE_CATEGORY_TAPPED",
                    "emno_template_category_tapped",
                    category
                )
                // Toggle expand / collapse of the category in the UI.
                val data = template.templateStateData
                val current = requireValue(data)
                val expanded = current.categoryExpandedList.toMutableSet()
                val id = category.id
                // The expanded ids are copied, changed and stored in the new state. The type
                // records which way the toggle went, CATEGORY_MINIMIZED or CATEGORY_EXPANDED.
                val updated = if (expanded.contains(id)) {
                    expanded.remove(id)
                    current.copy(type = PlanType.CATEGORY_MINIMIZED, categoryExpandedList = expanded)
                } else {
                    expanded.add(id)
                    current.copy(type = PlanType.CATEGORY_EXPANDED, categoryExpandedList = expanded)
                }
                data.value = updated

            }

            is TemplateLearnMoreIntent -> {
                // The learn-more intent sets USE_TEMPLATE.
                template.templateStateData.value = requireValue(
                    template.templateStateData
                ).copy(type = PlanType.USE_TEMPLATE)

            }

            is TemplateLoadIntent -> {
                template.templateStateData.value = requireValue(
                    template.templateStateData
                ).copy(type = PlanType.LOADING_TEMPLATES)

                template.loadTemplates(false)
            }

            is TemplateRefreshIntent -> {
                // Refresh and retry both reload with true; only refresh also sets isRefreshing.
                // The plain load passes false.
                template.templateStateData.value = requireValue(template.templateStateData)
                    .copy(type = PlanType.REFRESHING_TEMPLATES, isRefreshing = true)
                template.loadTemplates(true)
            }

            is TemplateSelectedIntent -> {
                // Loading the chosen template is left to the view model; no state type is set
                // here.
                template.loadPopulatedTemplate(event.templateId)
            }

            is TemplateRetryIntent -> {
                template.templateStateData.value = requireValue(template.templateStateData).copy(
                    type = PlanType.LOADING_TEMPLATES
                )

                template.loadTemplates(true)
            }
        }
    }

    /**
     * Route scheduling intents to the employee-schedule list view model.
     */
    private suspend fun handleScheduleEvent(event: Any?) {
        // Scheduled-employee list page. Loading goes through the invite component view model's
        // handleAction, which receives a posting function bound to this view model and mode.
        val scheduling = viewModel as EmployeeSchedulePageViewModel
        when (event) {
            is Sentinel -> {
                scheduling.uiState.value = requireValue(scheduling.uiState).copy(
                    type = EmployeeListLoadType.BASE
                )

            }

            is EmployeeSelectedIntent -> {
                val employee = event.employee
                // The tap is tracked twice, once as an event and once with the employee's sign-in
                // status, before the desk lookup is handed to the invite component.
                val analytics = scheduling.analytics as AnalyticsTracker
                analytics.trackEvent("Coworker desk on map - Scheduled Employee tapped")
                analytics.trackSignInStatus("schedule_details", employee.employee.signInStatus)
                scheduling.inviteComponentViewModel
                    .handleAction(LoadEmployeeDeskIntent(employee))
            }

            is ScheduleLoadIntent -> {
                val mode = event.mode
                val force = event.isForceRefresh

                // A forced refresh or an empty list starts over with INITIAL_LOADING; otherwise
                // this is a load-more. Example: 20 employees shown, not forced, hasMorePages true
                // and not loading more: LoadMoreAction is sent, then LOADING_MORE with
                // isLoadingMore true.
                if (force || requireValue(scheduling.uiState)
                        .employeeList.isEmpty()
                ) {
                    // Refresh, build a fresh list.
                    scheduling.uiState.value = requireValue(scheduling.uiState).copy(
                        type = EmployeeListLoadType.INITIAL_LOADING
                    )


                } else {
                    // A load-more is dropped while one is running or when no pages remain; this
                    // return also skips the load request below.
                    if (requireValue(scheduling.uiState).isLoadingMore
                        || !requireValue(scheduling.uiState).hasMorePages
                    ) return

                    // Load more.
                    scheduling.inviteComponentViewModel
                        .handleAction(LoadMoreAction)
                    scheduling.uiState.value = requireValue(scheduling.uiState).copy(
                        type = EmployeeListLoadType.LOADING_MORE,
                        isLoadingMore = true
                    )

                }

                // Both the fresh load and the load-more end in this request; the mode and force
                // flag of the intent are passed through.
                scheduling.inviteComponentViewModel.handleAction(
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
                    scheduling.uiState.value = requireValue(scheduling.uiState).copy(
                        type = loadingFavorite
                    )
                    // The toggle runs in viewModelScope, so the handler returns before it
                    // finishes and the work is cancelled if the view model is cleared.
                    scheduling.viewModelScope.launch { ScheduleToggleFavoriteAction(scheduling, employee)() }
                }
            }
        }
    }

    /**
     * Route directory intents to the directory view model.
     */
    private suspend fun handleDirectoryEvent(event: Any?) {
        // Directory screen: a selected employee is tracked with its id and sign-in status and then
        // put in state for the observer; the other two intents only change kind, plus mode for
        // INITIALIZED.
        val directory = viewModel as DirectoryViewModel
        when (event) {
            is DirectorySelectEmployee -> {
                val employee = event.employee
                val id = employee.id
                val analytics = directory.analytics as AnalyticsTracker
                val screen = "screen" to "directory"
                analytics.trackEvent(
                    "Directory Detail - Employee Tapped",
                    screen,
                    Pair("employee_id", id)
                )
                analytics.trackSignInStatus("directory", employee.signInStatus)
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

    // Collects view events and applies them to the UI state of the view model it was created for.
    private suspend fun handleInviteConfirmationEvent(event: Any?) {
        // The cast throws for any value that is not an InviteConfirmationIntent. Of the four
        // handled types only done and invite-more set destination; reset leaves it as it was.
        event as InviteConfirmationIntent
        val isDone = event is ConfirmDoneIntent
        val vm = viewModel as InviteConfirmationViewModel
        if (isDone) {
            vm.uiState.value =
                vm.uiState.requireValue().copy(
                    type = ContentKind.DONE,
                    destination = InviteSource.DONE
                )
        } else {
        if (event is ResetIntent) {
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = ContentKind.BASE)
        } else {
        if (event is InviteMorePeopleIntent) {
            vm.uiState.value =
                vm.uiState.requireValue().copy(
                    type = ContentKind.INVITE_MORE_PEOPLE,
                    destination = InviteSource.SCHEDULING
                )
        } else {
        if (event is LoadInviteIntent) {
            val date = event.selectedDate
            // The invite result lists are copied into state as given, together with the selected
            // date.
            vm.uiState.value =
                vm.uiState.requireValue().copy(
                    type = ContentKind.LOAD_INVITE,
                    selectedDate = date,
                    invitedNameList = event.invitedNameList,
                    alreadyScheduledList = event.alreadyScheduledList,
                    failedToInvite = event.failedToInvite
                )
        }}}}
    }

    private suspend fun handleEmployeeDetailEvent(event: Any?) {
        // Employee detail screen. Most intents set a WorkplaceKind for the observer; loading the
        // schedule and locations and toggling a favorite go to the view model or a launched
        // action.
        event as EmployeeDetailIntent
        val isAddToContacts = event is AddToContactsIntent
        val vm = viewModel as EmployeeDetailViewModel
        if (isAddToContacts) {
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = WorkplaceKind.ADD_TO_CONTACTS)
        } else {
        if (event is LoadEmployeeIntent) {
            val mode = event.mode
            // The employee, mode, desk display flag, desk date and desk all come from the intent
            // and replace what state held.
            vm.uiState.value =
                vm.uiState.requireValue().copy(
                    type = WorkplaceKind.EMPLOYEE,
                    employee = event.employee, mode = mode, displayDesk = event.displayDesk,
                    deskDate = event.date, employeeDesk = event.employeeDesk)
        } else {
        if (event is LoadScheduleIntent) {
            vm.loadSchedule()
        } else {
        if (event is LoadLocationsIntent) {
            vm.viewModelScope.launch { LoadEmployeeLocationsAction(vm).invoke() }
        } else {
        if (event is ScheduleDateSelectedIntent) {
            val navigationDate = event.date
            vm.uiState.value =
                vm.uiState.requireValue()
                    .copy(type = WorkplaceKind.NAVIGATE,
                        navigationDate = navigationDate)
        } else {
        if (event is SeeDeskOnMapIntent) {
            vm.analytics.logEvent("see_desk_on_map", screenName = "employee_details")
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = WorkplaceKind.SEE_DESK_ON_MAP)
        } else {
        if (event is SendEmailIntent) {
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = WorkplaceKind.SEND_EMAIL)
        } else {
        if (event is SendPhoneIntent) {
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = WorkplaceKind.SEND_PHONE)
        } else {
        if (event is EmployeeFavoriteIntent) {
            // The LOADING type set before the launch is what makes a second tap during the toggle
            // return here without effect.
            if (vm.uiState.requireValue().type != WorkplaceKind.LOADING) {
                vm.uiState.value = vm.uiState.requireValue().copy(
                    type = WorkplaceKind.LOADING)
                vm.viewModelScope.launch { ToggleFavoriteAction(vm).invoke() }
            }
        }}}}}}}}}
    }

    private suspend fun handleSchedulingEvent(event: Any?) {
        // Scheduling screen: a chain of type tests on the intent; the first match runs and the
        // rest are skipped. The cast throws for anything that is not a SchedulingIntent.
        event as SchedulingIntent
        val isCalendarDate = event is CalendarDateSelectedIntent
        val vm = viewModel as SchedulingViewModel
        if (isCalendarDate) {
            // A tapped date goes to onDateClicked with its duration and false; a calendar-date
            // load further down calls it with no duration and true.
            vm.onDateClicked(event.date, event.duration, false)
        } else {
        if (event is UpdateCalendarIntent) {
            // Keeps the multi-date list only while multi-selection is on; in single selection it
            // is emptied.
            vm.uiState.value = vm.uiState.requireValue().copy(
                type = ScheduleKind.UPDATE_CALENDAR, multiDateSelectionList =
                if (vm.uiState.requireValue().isMultiSelection) vm.uiState.requireValue().multiDateSelectionList else emptyList())
        } else {
        if (event is SchedulingMonthSelectedIntent) {
            vm.selectDate(event.date)
        } else {
        if (event is SingleSelectionIntent || event is ScheduleSubmittedIntent) {
            // Forces single selection and clears both the multi-date list and the selected date
            // (also once the sheet's days are scheduled: the calendar then shows them registered).
            vm.uiState.value = vm.uiState.requireValue().copy(type = ScheduleKind.MULTI_SELECT_MODE,
            selectionMode = CalendarSelectionMode.SINGLE_SELECTION, multiDateSelectionList = emptyList(),
            selectedDate = null)
        } else {
        if (event is SchedulingInitArgumentsIntent) {
            val argDate = event.date
            val ffClient = (vm.featureFlagProvider as FeatureFlagClient)
            // The feature flag client gets the signed-in user only when it has no split config
            // yet, so a later init does not set the user again.
            if (ffClient.splitConfig == null) {
                ffClient.setUser((vm.userManager as SessionManager).requireUser())
            }
            // The date is truncated to the start of its day; a missing date means today.
            vm.uiState.value = vm.uiState.requireValue().copy(
                type = ScheduleKind.INIT_ARGUMENTS,
                reservationId = event.reservationId,
                date = DateHelpers.startOfDay(argDate ?: Date()),
                isInviteMorePeople = event.inviteMorePeople)
        } else {
        if (event is SchedulingLoadCalendarDateIntent) {
            vm.onDateClicked(event.date, null, true)
        } else {
        if (event is FetchScheduleIntent) {
            vm.fetchSchedule(event.forceRefresh, )
        } else {
        if (event is SetLoadingIntent) {
            vm.setLoadingState(event.isLoading)
        } else {
        if (event is RefreshCalendarIntent || event is ScheduleSubmittedFeatureIntent) {
            vm.uiState.value = vm.uiState.requireValue().copy(
                type = ScheduleKind.REFRESH_CALENDAR)
        } else {
        if (event is StartMapsIntent) {
            // Ignored while START_MAPS is already the type, so repeated taps do not build and
            // store the map arguments again.
            if (vm.uiState.requireValue().type != ScheduleKind.START_MAPS) {
                val date = event.date
                val employee = Employee((vm.userManager as SessionManager).requireUser())
                val reservation = event.reservation
                val reservationInterval = reservation?.interval()
                // The reservation's own interval is used only when reservation times are enabled
                // and it has one; otherwise the whole day is used, with 0 for the date meaning
                // today. Example: feature off and date 0 gives Interval(now).
                val interval = (if (vm.featureConfigManager.isReservationTimesEnabled()) reservationInterval else null)
                    ?: Interval(if (date != 0L) Date(date) else Date())
                val mapArguments =
                    MapNavigationArguments(interval=interval,
                        entryType = event.entryType, deskReservation = reservation,
                        employee = employee, screen = "pass")
                // The arguments are stored with the map helper before the state change that
                // carries them.
                MapNavigationHelper.store(mapArguments)
                vm.uiState.value = vm.uiState.requireValue().copy(
                        type = ScheduleKind.START_MAPS, mapArguments = mapArguments)
            }
        } else {
        if (event is MultiSelectTappedIntent) {
            // Toggles between single and multi selection; both ways the multi-date list and the
            // selected date are cleared. The enabled property sent to analytics is the value
            // before the toggle: true when switching to single.
            val multiSelectEnabled = vm.uiState.requireValue().isMultiSelection
            vm.uiState.value = if (vm.uiState.requireValue().isMultiSelection) {
                vm.analytics.sendTrackEventPairs("Schedule - Multi-select Tapped",
                    "enabled" to multiSelectEnabled, "screen" to "schedule")
                vm.uiState.requireValue().copy(type = ScheduleKind.MULTI_SELECT_MODE,
                    selectionMode = CalendarSelectionMode.SINGLE_SELECTION, multiDateSelectionList = emptyList(),
                    selectedDate = null)
            } else {
                vm.analytics.sendTrackEventPairs("Schedule - Multi-select Tapped",
                    "enabled" to multiSelectEnabled, "screen" to "schedule")
                vm.uiState.requireValue().copy(type = ScheduleKind.MULTI_SELECT_MODE,
                    selectionMode = CalendarSelectionMode.MULTI_SELECTION, multiDateSelectionList = emptyList(),
                    selectedDate = null)
            }
        } else {
        if (event is UpdateSelectedDatesIntent) {
            val selectedDates = event.selectedDates
            // selectMultiDates on the current state builds the new value from the chosen dates.
            vm.uiState.value =
                vm.uiState.requireValue().selectMultiDates(selectedDates)
        }}}}}}}}}}}}
    }

    private suspend fun handleEmployeeGroupDetailEvent(event: Any?) {
        // Group detail screen. Delete and leave set LOADING and launch their work in
        // viewModelScope; their cancel intents only log; navigation goes through withNavigation
        // with a NavigationType.
        event as EmployeeGroupDetailIntent
        val isReset = event is ResetGroupIntent
        val vm = viewModel as EmployeeGroupDetailViewModel
        if (isReset) {
            vm.uiState.value = vm.uiState.requireValue().copy(type = SelectionKind.BASE, destination = NavigationType.NONE)
        } else {
        if (event is DeleteGroupIntent) {
            vm.analytics.logEvent("delete_group", action = "delete", screenName = "group_details")
            // Deleting needs a group in state; without one IllegalStateException is thrown before
            // LOADING is set or anything is launched.
            val group = vm.uiState.requireValue().group
                ?: throw IllegalStateException("No group provided when deleting group.")
            val groupId = group.id
            vm.uiState.value = vm.uiState.requireValue().copy(type = SelectionKind.LOADING)
            vm.viewModelScope.launch { vm.deleteGroupCoroutine(groupId) }
        } else {
        if (event is DeleteGroupCancelIntent) {
            vm.analytics.logEvent("delete_group", action = "cancel", screenName = "group_details")
        } else {
        if (event is GroupEmployeeRowClickIntent) {
            val employee = event.employeeListModel
            vm.analytics.trackEmployeeTapped("group_details", employee.employee.signInStatus)
            vm.uiState.value =
                vm.uiState.requireValue()
                    .withNavigation(NavigationType.EMPLOYEE_DETAIL, employee)
        } else {
        if (event is AddMembersIntent) {
            vm.analytics.logEvent(
                "edit_members",
                action = "Add more people",
                screenName = "group_details"
            )
            vm.uiState.value =
                vm.uiState.requireValue().withNavigation(NavigationType.COWORKER_SELECTION, null)
        } else {
        if (event is GroupActionSelectedIntent) {
            // Delete and leave first open their confirm dialogs; the delete and leave intents
            // handled elsewhere in this chain do the work.
            when (event.groupAction) {
                GroupAction.DELETE_GROUP -> {
                    vm.uiState.value =
                        vm.uiState.requireValue().copy(type = SelectionKind.DELETE_GROUP_DIALOG)
                }

                GroupAction.LEAVE_GROUP -> {
                    vm.uiState.value =
                        vm.uiState.requireValue().copy(type = SelectionKind.LEAVE_GROUP_DIALOG)
                }

                GroupAction.ADD_MEMBERS -> {
                    vm.uiState.value =
                        vm.uiState.requireValue().withNavigation(NavigationType.COWORKER_SELECTION, null)
                }

                GroupAction.RENAME_GROUP -> {
                    vm.uiState.value =
                        vm.uiState.requireValue().withNavigation(NavigationType.RENAME_GROUP, null)
                }

                // Editing the members opens the same coworker selection as adding them.
                GroupAction.EDIT_PEOPLE -> {
                    vm.uiState.value =
                        vm.uiState.requireValue().withNavigation(NavigationType.COWORKER_SELECTION, null)
                }

                GroupAction.NONE -> Unit
            }
        } else {
        if (event is GroupRenamedIntent) {
            val groupName = event.groupName
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = SelectionKind.GROUP_RENAMED,
                    group = vm.uiState.requireValue().group?.copy(name = groupName))
        } else {
        if (event is InitGroupArgumentsIntent) {
            val group = event.group
            vm.uiState.value =
                vm.uiState.requireValue().copy(type = SelectionKind.INIT_ARGUMENTS, group = group)
            // A group passed in is shown at once; without one the group is loaded by id, and when
            // the id is missing as well IllegalStateException is thrown.
            if (group == null) {
                val id = (event.groupId
                    ?: throw IllegalStateException("No group ID provided when loading workplace group."))
                vm.loadEmployeesForGroup(id)
            }
        } else {
        if (event is LeaveGroupIntent) {
            vm.analytics.logEvent("leave_group", action = "leave", screenName = "group_details")
            // Leaving removes only the current user, given as a one-element list holding the
            // employee id string.
            val employeeId =
                singletonListOf((vm.userManager as SessionManager).requireUser().employeeId.toString())
            vm.uiState.value = vm.uiState.requireValue().copy(type = SelectionKind.LOADING)
            vm.viewModelScope.launch { vm.removeMembersCoroutine(employeeId) }
        } else {
        if (event is LeaveGroupCancelIntent) {
            vm.analytics.logEvent("leave_group", action = "cancel", screenName = "group_details")
        } else {
        if (event is GroupEmployeesLoadIntent) {
            val groupId = vm.uiState.requireValue().group?.id
            // Without a group in state this only logs an error; nothing is loaded.
            if (groupId != null) {
                vm.loadEmployees(groupId, vm.uiState.requireValue().searchQuery)
            } else {
                Timber.e("No group ID provided when loading group employees.")
            }
        } else {
        if (event is GroupRefreshIntent) {
            // Refresh reloads the group's employees by its id and throws when state holds no
            // group.
            val group = vm.uiState.requireValue().group
                ?: throw IllegalStateException("No group found when loading workplace group")
            vm.loadEmployeesForGroup(group.id)
        } else {
        if (event is GroupSearchQueryIntent) {
            val text = event.queryText
            vm.viewModelScope.launch { vm.searchEmployeesCoroutine(text) }
        } else {
        if (event is OverflowMenuIntent) {
            vm.analytics.logEvent("overflow_menu", screenName = "group_details")
            vm.uiState.value =
                vm.uiState.requireValue().withNavigation(NavigationType.GROUP_ACTION, null)
        } else {
        if (event is GroupToggleFavoriteIntent) {
            val employee = event.employeeListModel
            if (vm.uiState.requireValue().type != SelectionKind.LOADING_FAVORITE) {
                vm.uiState.value = vm.uiState.requireValue().copy(
                    type = SelectionKind.LOADING_FAVORITE)
                vm.viewModelScope.launch { vm.toggleFavoriteCoroutine(employee) }
            }
        }}}}}}}}}}}}}}}
    }

    // Routes sent log, attendance and employee list events to their view models.
    private suspend fun handleSentLogEvent(event: Any) {
        // Sent log screen: the intent type picks one branch of the chain; searches and page loads
        // are left to the view model's search and loadPage.
        val intent = event as SentLogIntent
        val isFilterSelected = intent is FilterSelectedIntent
        val vm = viewModel as SentLogViewModel
        if (isFilterSelected) {
            val filterType = intent.filterType
            val announcement = vm.state.requireValue().announcement

            vm.sendEvent(
                eventName = "MOBILE_SENT_LOG_SEARCH_FILTER_OPTION_TAPPED",
                filter = filterType,
                announcementId = announcement?.id
            )

            // Toggle: clear filter if same one is selected, otherwise set new filter
            val newFilterType = if (filterType == vm.state.requireValue().selectedFilterType) {
                null
            } else {
                filterType
            }

            // A filter change restarts paging at page 1 with a total of 0, then searches again.
            // Tapping the filter already selected clears it to null; tapping another one selects
            // it.
            vm.state.value = vm.state.requireValue().copyState(
                type = SentLogStatus.FILTER_SELECTED,
                selectedFilterType = newFilterType,
                currentPage = 1,
                totalRecipientCount = 0
            )

            vm.search()
        } else if (intent is ClearErrorIntent) {
            vm.state.value = vm.state.requireValue().copyState(
                type = SentLogStatus.FINISH
            )
        } else if (intent is ResetTypeIntent) {
            vm.state.value = vm.state.requireValue().copyState(type = SentLogStatus.BASE)
        } else if (intent is SentLogInitArgumentsIntent) {
            val announcement = intent.announcement

            // One item per FilterType constant, each with its count and a label that shows the
            // count in brackets when it is above zero.
            val filterItems = FilterType.entries.map { filterType ->
                // Counts per filter, in the order of the filter constants
                val count = when (filterType.ordinal) {
                    0 -> {
                        // Unsent employees plus unsent visitors, each clamped at zero. Example: 10
                        // employees with 7 sent and 3 visitors with 5 sent give 3 + 0 = 3.
                        max(
                            announcement.totalEmployeesCount - announcement.sentEmployeesCount,
                            0
                        ) +
                                max(
                                    announcement.totalVisitorsCount - announcement.sentVisitorsCount,
                                    0
                                )
                    }

                    1 -> {
                        announcement.totalVisitorsCount + announcement.totalEmployeesCount
                    }

                    2 -> {
                        // The number of MARK_AS_SAFE actions; a missing action count list or entry
                        // gives 0.
                        announcement.actionCountList?.get(ActionType.MARK_AS_SAFE) ?: 0
                    }

                    3 -> {
                        (announcement.actionCountList?.get(ActionType.MARK_AS_SAFE) ?: 0).let {
                            // Employees minus MARK_AS_SAFE actions. Example: 10 employees and 4
                            // marked give 6; a marked count above the total gives a negative
                            // number and the label then shows no count.
                            announcement.totalEmployeesCount - it
                        }
                    }

                    4 -> {
                        announcement.totalEmployeesCount
                    }

                    5 -> {
                        announcement.totalVisitorsCount
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                val context: Context = vm.context
                // Example: a label "Employees" with count 6 shows "Employees (6)"; count 0 shows
                // just "Employees".
                val displayName = context.getString(filterType.labelRes) +
                        if (count > 0) {
                            " ($count)"
                        } else {
                            ""
                        }
                SentLogFilterItem(filterType, displayName, count, filterType.name)
            }

            vm.sendEvent(
                eventName = "MOBILE_SENT_LOG_OPENED",
                announcementId = announcement.id
            )

            vm.state.value = vm.state.requireValue().copyState(
                type = SentLogStatus.INIT_ARGUMENTS,
                announcement = announcement,
                showRecipientToast = intent.showRecipientToast,
                filterList = filterItems
            )
        } else if (intent is BackClickIntent) {
            // Check if there are more items to load (pagination)
            val loadedCount = vm.state.requireValue().recipientList.size
            val totalCount = vm.state.requireValue().totalRecipientCount
            // Example: 20 recipients loaded of 45 loads currentPage + 1 with the current query as
            // a pagination load; with all 45 loaded nothing happens.
            if (loadedCount < totalCount) {
                vm.loadPage(
                    page = vm.state.requireValue().currentPage + 1,
                    query = vm.state.requireValue().query,
                    isPagination = true
                )
            }
        } else if (intent is ErrorShownIntent) {
            // Once an error has been shown, the search runs again.
            vm.search()
        } else if (intent is RecipientClickIntent) {
            val recipient = intent.recipient
            AnalyticsHelpers.logEvent(vm.analyticsManager, "recipient_row", screen = "sent_log")
            vm.state.value = vm.state.requireValue().copyState(
                type = SentLogStatus.SHOW_RECIPIENT_SHEET,
                selectedRecipient = recipient
            )
        } else if (intent is RetryClickIntent) {
            // Retry resets paging and marks refreshing, then repeats the search with the stored
            // query.
            vm.state.value = vm.state.requireValue().copyState(
                type = SentLogStatus.REFRESHING,
                currentPage = 1,
                totalRecipientCount = 0,
                isRefreshing = true
            )
            vm.search(vm.state.requireValue().query)
        } else if (intent is SentLogSearchButtonClickIntent) {
            val query = intent.query
            val announcement = vm.state.requireValue().announcement

            // The typed query goes to analytics as the component property.
            vm.sendEvent(
                eventName = "MOBILE_SENT_LOG_SEARCH_TAPPED",
                component = query,
                announcementId = announcement?.id
            )

            vm.search(query)
        } else if (intent is SentLogSearchQueryChangeIntent) {
            vm.search(intent.query)
        }
    }

    private suspend fun handleAttendanceEvent(event: Any) {
        // Attendance component: banner tap and impression log analytics, the tap also setting the
        // help state; loading passes a date range to loadAttendance.
        val intent = event as AttendanceIntent
        val isBannerClick = intent is BannerClickIntent
        val vm = viewModel as AttendanceComponentViewModel
        if (isBannerClick) {
            AnalyticsHelpers.trackEvent(
                vm.analyticsManager, "MOBILE_ATTENDANCE_BANNER_TAPPED", "schedule"
            )
            vm.state.value = vm.state.requireValue().copy(
                type = AttendanceEventType.DISPLAY_ATTENDANCE_HELP,
                destination = InviteSource.NONE
            )
        } else if (intent is LoadAttendanceIntent) {
            var startDate = intent.startDate
            val endDate = intent.endDate
            var calEnd = endDate
            // A future end date is replaced by the end of the week containing the date one week
            // before now, and the start moves back the same week, so the range is the last whole week.
            if (DateHelpers.isInFuture(endDate)) {
                val calInner = DateHelpers.toCalendar(Date())
                calInner.add(Calendar.WEEK_OF_YEAR, -1)
                calEnd = calInner.time.endOfWeek()
                // Example: start the 8th and end the 14th still ahead of now: the end becomes the
                // end of the week that holds the date seven days before now, and the start becomes
                // the 1st.
                startDate = DateHelpers.toCalendar(startDate).apply { add(Calendar.WEEK_OF_YEAR, -1) }.time
            }
            vm.loadAttendance(startDate, calEnd)
        } else if (intent is ShowEmployeeAttendanceBanner) {
            if (intent.isBannerVisible) {
                // The impression is logged only while the banner is visible; a hidden banner logs
                // nothing.
                AnalyticsHelpers.trackEvent(
                    vm.analyticsManager, "MOBILE_ATTENDANCE_BANNER_IMPRESSION", "schedule"
                )
            }
        }
    }

    private suspend fun handleEmployeeListEvent(event: Any) {
        val action = event as EmployeeListAction
        // Employee list screen. Row clicks navigate through copyForNavigation; the list item types
        // map to reset, refresh, reload and new-group actions as below.
        val vm = viewModel as EmployeeListViewModel
        if (action is EmptyListItem) {
            vm.state.value = vm.state.requireValue().copy(
                type = EmployeeListAction2.BASE,
                error = null
            )
        } else if (action is EmployeeRowClickIntent) {
            val employeeListModel = action.employeeListModel
            val signInStatus = employeeListModel.employee.signInStatus
            vm.analytics.trackEmployeeTapped("directory", signInStatus)
            vm.state.value = vm.state.requireValue().copyForNavigation(
                destination = EmployeeListDestination.EMPLOYEE_DETAIL,
                employee = employeeListModel
            )
        } else if (action is ErrorListItem) {
            // An ErrorListItem only logs this event; state does not change.
            vm.analytics.trackEvent("Directory Detail - Employee Tapped", "screen" to "directory")
        } else if (action is GroupRowClickIntent) {
            val workplaceGroup = action.workplaceGroup
            val position = action.position
            // State changes first, then the tap is tracked with the group's name, type, row
            // position and the tracker's current screen.
            vm.state.value = vm.state.requireValue().copyForNavigation(
                destination = EmployeeListDestination.GROUP_DETAIL,
                group = workplaceGroup
            )
            val groupName = workplaceGroup.name
            val groupType = workplaceGroup.groupType
            val tracker = vm.analytics
            tracker.trackEvent(
                "Element Tapped",
                "element_identifier" to "group",
                "element_label" to groupName,
                "current_index" to position,
                "type" to groupType,
                "screen" to tracker.currentScreen
            )
        } else if (action is DividerListItem) {
            vm.dispatch(EmployeeListAction2Action.REFRESH)
        } else if (action is SpacerListItem) {
            vm.loadEmployees(vm.state.requireValue().searchQuery)
        } else if (action is HeaderListItem) {
            val currentUser = vm.userManager.currentUser
            val fullName = currentUser?.fullName
            // The first word of the full name. Example: "Ana Maria Lopez" gives "Ana" and a name
            // with no space is used whole; with no user or no full name the entrance_me string is
            // used.
            val firstName = if (fullName != null) {
                fullName.substringBefore(" ")
            } else {
                vm.context.getString(R.string.entrance_me)
            }
            vm.state.value = vm.state.requireValue().copy(
                type = EmployeeListAction2.SHOW_NEW_GROUP,
                employeeName = firstName,
                destination = EmployeeListDestination.NEW_GROUP
            )
        } else if (action is SearchQueryIntent) {
            val query = action.query
            // A new SearchQueryIntent with the same query is dispatched to the view model rather
            // than the received object.
            vm.dispatch(SearchQueryIntent(query))
        } else if (action is EmployeeToggleFavoriteIntent) {
            val employeeListModel = action.employeeListModel
            // As in the other favorite toggles, the LOADING_FAVORITE type set before the launch
            // makes taps during the toggle return with no effect.
            if (vm.state.requireValue().type != EmployeeListAction2.LOADING_FAVORITE) {
                vm.state.value =
                    vm.state.requireValue().copy(type = EmployeeListAction2.LOADING_FAVORITE)
                vm.viewModelScope.launch { FavoriteToggler(vm, employeeListModel)() }
            }
        }
    }

    // Handles the intents collected for the view model held in viewModel.
    private suspend fun handleEnvoyEvent(value: Any?): Any {
        // App shell. The intent is tested against each type in turn and at most one branch of the
        // chain runs; the when after it handles three more effects. The cast throws for a value
        // that is not a DeepLinkIntent.
        val intent = value as DeepLinkIntent
        val isStartUpdate = intent is StartUpdateCheck
        val viewModel = this.viewModel as EnvoyViewModel
        if (isStartUpdate) {
            viewModel.appUpdateManager.checkForInAppUpdate(viewModel)
        } else if (intent is ResumeUpdateCheck) {
            viewModel.appUpdateManager.resumeUpdateCheck(viewModel)
        } else if (intent is UpdateInstallResult) {
            val result = intent.resultCode
            // Install result codes: -1 logs that the install started, 0 that it was cancelled, 1
            // logs a failure and sets an ERROR card; any other code is ignored.
            if (result != -1) {
                if (result != 0) {
                    if (result == 1) {
                        Timber.e("Failed to install the app update.")
                        val data = viewModel.getStateData()
                        val state = LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState
                        // setValue on the state data, so this branch must run on the main thread.
                        data.setValue(
                            state.copy(
                                type = CardKind.ERROR,
                                error = StateError(R.string.load_rooms_continuation_error_2, R.string.view_model_event_collector_state_error, R.drawable.view_model_event_collector_state_error)
                            )
                        )
                    }
                } else {
                    Timber.i("The app update was cancelled.")
                }
            } else {
                Timber.i("The app update install was initiated.")
            }
        } else if (intent is ShowActivityResult) {
            val activity = intent.activity
            val sessionManager = viewModel.userManager as SessionManager2
            if (intent.isNewLaunch) {
                // On a new launch the stored lastAskedForReview count goes up by one.
                val count = sessionManager.getDeprecatedPrefs().lastAskedForReview + 1
                sessionManager.getDeprecatedPrefs().lastAskedForReview = count
            }
            // Nothing is launched once hasReviewedApp is true, or when no stored prefs exist.
            if (!viewModel.preferences.hasReviewedApp) {
                val deprecatedPrefs = sessionManager.storedDeprecatedPrefs
                if (deprecatedPrefs != null) {
                    val successCount = deprecatedPrefs.successCount
                    val neverAsk = deprecatedPrefs.lastAskedForReview
                    // Example: successCount 6, or lastAskedForReview 3, with a timestamp at least
                    // 604,800,000 ms (seven days) old calls launchReview; successCount 4 with
                    // lastAskedForReview 5 does not.
                    val timestamp = Date(deprecatedPrefs.reviewTimestamp)
                    // At least one week since the stored timestamp and a count that is a non-zero multiple of 3
                    if (System.currentTimeMillis() - timestamp.time >= 604800000L &&
                        (successCount != 0 && successCount % 3 == 0 || neverAsk != 0 && neverAsk % 3 == 0)
                    ) {
                        viewModel.reviewManager.launchReview(activity)
                    }
                }
            }
        } else if (intent is BottomTabSelected) {
            val id = intent.tabId
            val timers = LoadTimeTracker.timers
            // Switching tabs removes the two home-screen timers when they are stored. Each tab id,
            // in both its bottom-bar and navigation form, is tracked as one screen name; an
            // unknown id throws IllegalStateException.
            if (timers.containsKey("Load Time - Home Screen Complete Load")) {
                timers.remove("Load Time - Home Screen Complete Load")
            }
            if (timers.containsKey("Flow Time - Sign-In on Home Screen")) {
                timers.remove("Flow Time - Sign-In on Home Screen")
            }
            when (id) {
                R.id.bottom_nav_directory, R.id.navigation_member_directory -> {
                    AnalyticsHelpers.trackScreen(viewModel.analytics, "directory_tab")
                }
                R.id.bottom_nav_home, R.id.navigation_home -> {
                    AnalyticsHelpers.trackScreen(viewModel.analytics, "home_tab")
                }
                R.id.bottom_nav_map, R.id.navigation_map -> {
                    AnalyticsHelpers.trackScreen(viewModel.analytics, "map_tab")
                }
                R.id.bottom_nav_profile, R.id.navigation_my_account -> {
                    AnalyticsHelpers.trackScreen(viewModel.analytics, "profile_tab")
                }
                R.id.bottom_nav_schedule -> {
                    AnalyticsHelpers.trackScreen(viewModel.analytics, "schedule_tab")
                }
                R.id.navigation_ai -> {
                    AnalyticsHelpers.trackScreen(viewModel.analytics, "ai_tab")
                }
                else -> throw IllegalStateException("Invalid bottom tab ID: $id")
            }
        } else if (intent is CheckPermissions) {
            val context = viewModel.context
            val sdkInt = Build.VERSION.SDK_INT
            // Below API 29 background
            // location is not a separate permission, so it counts as granted.
            val hasBackgroundLocation = !(sdkInt >= Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.ACCESS_BACKGROUND_LOCATION"
                ) != PackageManager.PERMISSION_GRANTED)
            // Bluetooth counts as granted up to API 30 (R); above it both BLUETOOTH_CONNECT and
            // BLUETOOTH_SCAN must be granted.
            val hasBluetooth = !(sdkInt > Build.VERSION_CODES.R &&
                (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.BLUETOOTH_CONNECT"
                ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.BLUETOOTH_SCAN"
                ) != PackageManager.PERMISSION_GRANTED))
            val hasFineLocation = ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
            val missingPhonePermissions: MutableList<String> = ArrayList()
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.MANAGE_OWN_CALLS"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPhonePermissions.add("android.permission.MANAGE_OWN_CALLS")
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                missingPhonePermissions.add("android.permission.CALL_PHONE")
            }
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.READ_PHONE_NUMBERS"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missingPhonePermissions.add("android.permission.READ_PHONE_NUMBERS")
            }
            missingPhonePermissions.isEmpty()
            // From API 33 (TIRAMISU) notifications need both the app-level switch and
            // POST_NOTIFICATIONS; below it they count as available.
            val hasNotifications = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                val hasPostPermission = !(sdkInt >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.POST_NOTIFICATIONS"
                    ) != PackageManager.PERMISSION_GRANTED)
                areNotificationsEnabled && hasPostPermission
            } else {
                true
            }
            val prefs = viewModel.preferences
            // A feature that lacks its permissions is switched off after its error is shown: auto
            // sign-in needs both location permissions, passport needs fine location and Bluetooth.
            if (prefs.shouldAutoSignIn() && (!hasFineLocation || !hasBackgroundLocation)) {
                viewModel.showError(StateError(R.string.view_model_event_collector_error_2, R.string.view_model_event_collector_error, R.drawable.view_model_event_collector_error, null))
                prefs.autoSignInEnabled = false
            }
            if (prefs.passportEnabled && (!hasBluetooth || !hasFineLocation)) {
                viewModel.showError(StateError(R.string.view_model_event_collector_error_8, R.string.view_model_event_collector_error_7, R.drawable.view_model_event_collector_error, null))
                prefs.updatePassportEnabled(false)
            }
            val user = (viewModel.userManager as SessionManager2).currentUser
            // Host notifications are checked before delivery notifications, so a user with both
            // enabled gets at most the host error.
            if (user != null && user.hostNotificationsEnabled) {
                if (!hasNotifications) {
                    viewModel.showError(StateError(R.string.view_model_event_collector_error_4, R.string.view_model_event_collector_error_3, R.drawable.view_model_event_collector_error, null))
                }
            } else if (user != null && user.deliveryNotificationsEnabled) {
                if (!hasNotifications) {
                    viewModel.showError(StateError(R.string.view_model_event_collector_error_6, R.string.view_model_event_collector_error_5, R.drawable.view_model_event_collector_error, null))
                }
            } else {
                val frontDesk = viewModel.accountManager.companyConfig.virtualFrontDesk
                if (frontDesk.enabled) {
                    frontDesk.autoLaunch
                }
            }
        } else if (intent is ShowReviewPrompt) {
            // This intent starts the app update flow for the activity it carries.
            val activity2 = intent.activity
            viewModel.appUpdateManager.startUpdateFlow(activity2, viewModel)
        } else if (intent is ProfileNoticeCheck) {
            val sessionManager2 = viewModel.userManager as SessionManager2
            val user2 = sessionManager2.currentUser
            // Guests are skipped. A missing user is not, and then a required photo counts as
            // missing since the photo URL reads as null. Example: photo required, home location
            // not required, no photo URL: the notice is shown.
            if (user2 == null || !user2.isGuest()) {
                val accountManager = viewModel.accountManager
                val photoMissing = if (accountManager.companyConfig.profileRequirements.requiresPhoto) {
                    sessionManager2.currentUser?.photoUrl.isNullOrBlank()
                } else {
                    false
                }
                val homeLocationMissing = if (accountManager.companyConfig.profileRequirements.requiresHomeLocation) {
                    sessionManager2.currentUser?.homeLocation == null
                } else {
                    false
                }
                val data = viewModel.getStateData()
                val state = LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState
                data.postValue(
                    state.copy(
                        type = CardKind.PROFILE_NOTICE_CHANGED,
                        showProfileNotice = photoMissing || homeLocationMissing
                    )
                )
            }
        } else if (intent is FeatureCheck) {
            val frontDesk = viewModel.accountManager.companyConfig.virtualFrontDesk
            // The virtual front desk launches only when it is both enabled and set to auto-launch.
            if (frontDesk.enabled && frontDesk.autoLaunch) {
                viewModel.frontDeskHandler.launch()
            }
        } else if (intent is GeofenceSetup) {
            val autoSignInAllowed = viewModel.accountManager.companyConfig.autoSignInAllowed
            val prefs = viewModel.preferences
            // Auto sign-in needs both the company setting and the user's preference.
            val autoSignInActive = autoSignInAllowed && prefs.shouldAutoSignIn()
            val isGuest = (viewModel.userManager as SessionManager2).requireUser().isGuest()
            val context2 = viewModel.context
            val sdkInt = Build.VERSION.SDK_INT
            val hasBackgroundLocation = !(sdkInt >= Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(
                    context2,
                    "android.permission.ACCESS_BACKGROUND_LOCATION"
                ) != PackageManager.PERMISSION_GRANTED)
            val hasFineLocation = ContextCompat.checkSelfPermission(
                context2,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
            val geofenceManager = viewModel.geofenceManager
            // Guests have their geofences removed. For others, auto sign-in with both location
            // permissions registers the selected location's geofence; without them the sign-in
            // service is stopped.
            if (!isGuest) {
                if (autoSignInActive && hasBackgroundLocation && hasFineLocation) {
                    val location = viewModel.locationSelection.getSelectedLocation()
                    if (location != null) {
                        // The location id is stored even when the location has no coordinates; a
                        // geofence is added only when both latitude and longitude are set.
                        prefs.lastLocationId = location.id
                        val latitude = location.latitude
                        if (latitude != null) {
                            val longitude = location.longitude
                            if (longitude != null) {
                                viewModel.geofenceManager.addGeofence(location.id, latitude, longitude)
                                val context3 = geofenceManager.context
                                // Permissions are checked again with the geofence manager's own
                                // context before the request, and every geofence the manager holds
                                // is sent, not only the one just added.
                                val hasFine = ContextCompat.checkSelfPermission(
                                    context3,
                                    "android.permission.ACCESS_FINE_LOCATION"
                                ) == PackageManager.PERMISSION_GRANTED
                                val hasBackground = !(sdkInt >= Build.VERSION_CODES.Q &&
                                    ContextCompat.checkSelfPermission(
                                        context3,
                                        "android.permission.ACCESS_BACKGROUND_LOCATION"
                                    ) != PackageManager.PERMISSION_GRANTED)
                                if (hasFine && hasBackground) {
                                    val geofencingRequest = GeofencingRequest.Builder()
                                        .addGeofences(geofenceManager.geofences)
                                        .build()
                                    val pendingIntent = GeofenceManager.createPendingIntent(context3)
                                    val task = geofenceManager.geofencingClient.addGeofences(
                                        geofencingRequest,
                                        pendingIntent
                                    )
                                    // The result is only logged; a failure does not change state.
                                    task.addOnSuccessListener { Timber.i("Geofences added.") }
                                    task.addOnFailureListener { e -> Timber.e(e, "Failed to add geofences.") }
                                } else {
                                    Timber.e(
                                        "ACCESS_FINE_LOCATION ($hasFine) and/or ACCESS_BACKGROUND_LOCATION ($hasBackground permissions not granted."
                                    )
                                }
                            }
                        }
                    } else {
                        Timber.e("No location provided when adding the geofence location.")
                    }
                    // Runs whenever auto sign-in is active with both permissions, whether or not a
                    // location or geofence was found.
                    viewModel.launchAction(CoroutineLauncher(viewModel, 15), true)
                } else {
                    SignInServiceStarter.stop(context2)
                }
            } else {
                geofenceManager.removeGeofences(context2)
            }
        } else if (intent is PrivacyPolicyCheck) {
            val sessionManager3 = viewModel.userManager as SessionManager2
            val user4 = sessionManager3.requireUser()
            // Unless the policy is accepted, state switches to PRIVACY_POLICY and carries the
            // status read from the user.
            if (user4.privacyPolicyStatus != PrivacyPolicyStatus.accepted) {
                val data = viewModel.getStateData()
                val envoyState = LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState
                val user5 = sessionManager3.requireUser()
                data.setValue(
                    envoyState.copy(
                        type = CardKind.PRIVACY_POLICY,
                        privacyPolicyAcceptance = user5.privacyPolicyStatus
                    )
                )
            }
        } else if (intent is ParseDeepLinkIntent) {
            val uri = intent.uri
            val uriString = uri.toString()
            val path = uri.path
            // The url sent to analytics is the URI string with every occurrence of its path
            // removed, leaving scheme, host and query; a null path removes nothing.
            val url = uriString.replace(path ?: String(), String())
            val bundle = intent.extras
            if (bundle != null) {
                // A notification tag in the extras cancels that notification by tag and id; the id
                // reads as 0 when the extras hold none.
                val notificationId = bundle.getInt("NOTIFICATION_ID")
                val string = bundle.getString("NOTIFICATION_ENVOY")
                if (string != null) {
                    NotificationManagerCompat.from(viewModel.context).cancel(string, notificationId)
                }
            }
            val launchProperties = linkedMapOf("launch_method" to "deep_link")
            val analytics = viewModel.analytics
            AnalyticsHelpers.trackEvent(analytics, "MOBILE_APP_OPENED", properties = launchProperties)
            val analyticsTracker = analytics as AnalyticsTracker
            analyticsTracker.sendTrackEvent(
                "Deep Link Opened",
                "url" to url
            )
            // A locations link selects the location named by its first path segment if that id is
            // among the available ones, and refreshes locations only when the selection changed.
            // Any other host goes to state as DEEP_LINK for the observer.
            if (uri.host == "locations") {
                val pathSegments = uri.pathSegments
                val locationId = pathSegments.firstOrNull()
                val locationSelection = viewModel.locationSelection
                val availableIds = locationSelection.availableLocations.map { it.id }
                if (locationId != null && availableIds.contains(locationId)) {
                    val isSameLocation = locationSelection.getSelectedLocationId() == locationId
                    locationSelection.selectLocation(locationId)
                    if (!isSameLocation) {
                        viewModel.refreshLocations()
                    }
                } else {
                    Timber.e(
                        "Location ID $locationId not found in available location list: $availableIds"
                    )
                }
            } else {
                viewModel.getStateData().postValue(
                    (LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState).copy(
                        type = CardKind.DEEP_LINK, link = uri
                    )
                )
            }
        } else if (intent is EnvoyReturnEvent) {
            // POP_BACKSTACK here and REFRESH_NAVIGATION below are plain state changes for the
            // observer to act on.
            viewModel.getStateData().setValue(
                (LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState).copy(
                    type = CardKind.POP_BACKSTACK
                )
            )
        } else if (intent is RefreshNavigation) {
            viewModel.getStateData().setValue(
                (LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState).copy(
                    type = CardKind.REFRESH_NAVIGATION
                )
            )
        } else if (intent is LoadCoworkers) {
            val forceRefresh = intent.forceRefresh
            val cacheUpdateAction = CacheUpdateAction(
                viewModel,
                forceRefresh
            )
            // Guests get the user scope only; everyone else, including when no user is signed in,
            // gets company, location and user.
            val scopes: MutableList<UserScope> = ArrayList<UserScope>()
            val user6 = (viewModel.userManager as SessionManager2).currentUser
            if (user6 != null && user6.isGuest()) {
                scopes.add(UserScope.USER)
            } else {
                scopes.addAll(
                    listOf(
                        UserScope.COMPANY,
                        UserScope.LOCATION,
                        UserScope.USER
                    )
                )
            }
            val callback = CoroutineLauncher(cacheUpdateAction, 16)
            (viewModel.userCache as DirectoryRepository).refresh(scopes, callback)
        } else if (intent is RefreshLocations) {
            viewModel.refreshLocations()
        } else if (intent is AutoSignInCheck) {
            viewModel.appUpdateManager.resumeUpdateCheck(viewModel)
            try {
                val user7 = (viewModel.userManager as SessionManager2).currentUser
                // A missing user counts as a guest here, so the passport manager starts for guests
                // and signed-out sessions when passport is on. An
                // UninitializedPropertyAccessException from these reads ends the check quietly.
                if (user7?.isGuest() ?: true) {
                    val prefs = viewModel.preferences
                    if (prefs.passportEnabled) {
                        viewModel.passportManager.start()
                    }
                }
            } catch (ignored: UninitializedPropertyAccessException) {
            }
        }
        // The shell's one-off effects come back as intents too: the "update downloaded" snackbar
        // action, the installed update and the closed chat box.
        when (intent) {
            // Completing an update returns the card to BASE; UpdateInstalled only unregisters the
            // update listener; a chat box result resets to BASE only when it was dismissed.
            IdleState -> {
                viewModel.appUpdateManager.completeUpdate()
                viewModel.getStateData().setValue(
                    (LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState).copy(type = CardKind.BASE)
                )
            }
            UpdateInstalled -> viewModel.appUpdateManager.unregisterListener(viewModel)
            is ChatBoxResult -> if (intent.isDismiss) {
                viewModel.getStateData().setValue(
                    (LiveDataUtils.requireValue(viewModel.getStateData()) as EnvoyState).copy(type = CardKind.BASE)
                )
            }
            else -> Unit
        }
        return Unit
    }

    private suspend fun handleRecipientSentLogEvent(value: Any?): Any {
        // Recipient sent-log sheet: init stores the recipient, a phone tap stores the number with
        // LAUNCH_DIALER; other intents do nothing.
        val recipientSentLogIntent = value as RecipientSentLogIntent
        val viewModel = this.viewModel as RecipientSentLogViewModel
        if (recipientSentLogIntent is RecipientSentLogInitArgumentsIntent) {
            val recipient = recipientSentLogIntent.recipient
            val data = viewModel.getState()
            data.setValue(
                (LiveDataUtils.requireValue(data) as RecipientSentLogState).copy(
                    type = RecipientSentLogType.INIT_ARGUMENTS,
                    recipient = recipient
                )
            )
        } else if (recipientSentLogIntent is PhoneNumberClickIntent) {
            val recipientEmail = recipientSentLogIntent.phoneNumber
            val data = viewModel.getState()
            val state = LiveDataUtils.requireValue(data) as RecipientSentLogState
            // The message is built first and thrown only when the intent has no phone number; with
            // a number, state gets LAUNCH_DIALER.
            val message = StringUtils.withClassName(String::class.java, " is not found.")
            if (recipientEmail == null) {
                throw IllegalStateException(message)
            }
            data.setValue(
                state.copy(
                    type = RecipientSentLogType.LAUNCH_DIALER,
                    recipientPhoneNumber = recipientEmail
                )
            )
        }
        return Unit
    }

    private suspend fun handleCalendarEvent(value: Any?): Any {
        // Calendar component. Changing month either loads the visible range or, when that month is
        // already loaded, only records the new month.
        val calendarIntent = value as CalendarIntent
        val viewModel = this.viewModel as CalendarComponentViewModel
        if (calendarIntent is CalendarMonthSelectedIntent) {
            val date = calendarIntent.monthDate
            if (viewModel.featureConfigManager.isMobileScheduleQueriesEnabled) {
                val calendarComponentState =
                    LiveDataUtils.requireValue(viewModel.getCalendarState()) as CalendarComponentState
                // The month's first day at the start of day is the key that marks a loaded month.
                // With no entry, the range from the shifted first visible day to the shifted last
                // visible day is loaded with both flags false, and CALENDAR_MONTH_CHANGED is not
                // set on that path.
                val dateTruncated = DateHelpers.startOfDay(DateHelpers.startOfMonth(date))
                if (calendarComponentState.calendarDateMap[dateTruncated] == null) {
                    viewModel.loadCalendar(
                        DateHelpers.startOfDay(DateUtilsKt.shiftBackward(DateHelpers.firstVisibleDay(date))),
                        DateHelpers.endOfDay(DateUtilsKt.shiftForward(DateHelpers.lastVisibleDay(date))),
                        false,
                        false
                    )
                } else {
                    val data = viewModel.getCalendarState()
                    data.setValue(
                        (LiveDataUtils.requireValue(data) as CalendarComponentState).copy(
                            type = ClearSearchIntent.CALENDAR_MONTH_CHANGED,
                            monthDate = date
                        )
                    )
                }
            } else {
                // With schedule queries off, only the month changes; nothing is loaded.
                val data = viewModel.getCalendarState()
                data.setValue(
                    (LiveDataUtils.requireValue(data) as CalendarComponentState).copy(
                        type = ClearSearchIntent.CALENDAR_MONTH_CHANGED,
                        monthDate = date
                    )
                )
            }
        } else if (calendarIntent is LoadCalendarDateIntent) {
            val startDate = calendarIntent.startDate
            val endDate = calendarIntent.endDate
            val isRefresh = calendarIntent.isFullScreenLoading
            val useCache = calendarIntent.isForceRefresh
            // The full-screen-loading flag goes third and the force-refresh flag fourth.
            viewModel.loadCalendar(startDate, endDate, isRefresh, useCache)
        }
        return Unit
    }


    // Turns reservation component events into state updates, navigation and analytics.
    private suspend fun handleReservationEvent(value: Any?): Any {
        // Reservation card. The cast throws for any other value. Inside run, unqualified names
        // such as state, analytics and selectedScheduleDate belong to the
        // ReservationComponentViewModel.
        value as ReservationEvent
        (viewModel as ReservationComponentViewModel).run {
            when (value) {
                // Signs in for today's registration, otherwise reloads the calendar.
                is SignInEvent -> {
                    // Sign-in needs the selected date to be today with a registration id; then
                    // signInUser runs in viewModelScope. Any other selected date posts
                    // RELOAD_CALENDAR, and no selected date only logs.
                    selectedScheduleDate?.let { scheduleDate ->
                        if (scheduleDate.date.isToday() && scheduleDate.getRegistrationId() != null) {
                            val registrationId = checkNotNull(scheduleDate.getRegistrationId()) {
                                "${String::class.java} is not found."
                            }
                            viewModelScope.launch {
                                signInUser(registrationId)
                            }
                        } else {
                            // TODO: Display appropriate error dialog.
                            state.postValue(
                                state.requireValue().copy(
                                    type = ReservationUpdateType.RELOAD_CALENDAR
                                )
                            )
                        }
                    }
                        ?: run {
                            Timber.e("Failed to sign in, no corresponding schedule date found.")
                            // TODO: Display error state.
                            ErrorType.GENERIC
                        }
                }
                // When the selected calendar date changes, select the next available interval
                // for reservations on that date.
                is DateChangeIntent -> {
                    val newValue = value.date
                    // The schedule date for the new day may be null; then the invite type is
                    // UNSCHEDULED and there is no desk.
                    val selectedScheduleDate = scheduleViewModel.findScheduleDate(newValue)

                    val inviteType = if (selectedScheduleDate?.isScheduled == true) {
                        InviteType.SCHEDULED
                    } else {
                        InviteType.UNSCHEDULED
                    }

                    val deskReservation = selectedScheduleDate?.reservations?.firstOrNull()?.desk

                    // The day's known interval, or the whole day when there is none, bounds the
                    // search for a free slot among the existing reservation intervals; whether the
                    // day is today is passed as well.
                    val interval = getIntervalForDate(newValue) ?: Interval(newValue)
                    val startTime = interval.date
                    val endTime = interval.endDate

                    // Select the closest available interval to initiate an invite with.
                    val selectedInterval = nextAvailableInterval(
                        startTime,
                        endTime,
                        getReservations().mapNotNull { reservation -> reservation.interval() },
                        interval.date.isToday(),
                        15
                    )

                    val timeRange = buildTimeRange(interval = selectedInterval)

                    val currentState = state.requireValue()
                    val cardModel = buildCardType(selectedScheduleDate)

                    // A date change turns the all-day toggle back on each time.
                    state.value = currentState.copy(
                        type = ReservationUpdateType.DATE_CHANGED,
                        date = newValue,
                        reservationCardType = cardModel,
                        scheduleDate = selectedScheduleDate,
                        desk = deskReservation,
                        isAllDayToggled = true,
                        timeRangeData = timeRange,
                        selectedInterval = selectedInterval,
                        inviteType = inviteType
                    )
                }
                // Shows the checked-in menu for the selected date.
                is CheckedInMenuEvent -> {
                    val selectedDate = state.requireValue().date
                    // Throws IllegalStateException when the selected date has no schedule date or
                    // the office location has no name.
                    val scheduleDate = checkNotNull(scheduleViewModel.findScheduleDate(selectedDate)) {
                        "${ScheduleDate::class.java} is not found."
                    }
                    val locationName = checkNotNull(officeLocationManager.location?.name) {
                        "${String::class.java} is not found."
                    }
                    val isEditingFeatureEnabled = featureConfigManager.isEditingEnabled
                    val isAttendeeListFeatureEnabled = featureConfigManager.isAttendeeListEnabled
                    val isCheckInFeatureEnabled = featureConfigManager.isCheckInEnabled

                    // The invite id falls back from the registration id to the registration
                    // invite's id to the first reservation's invite id, and throws if all are
                    // null. The entry id and active reservation come from the reservation whose
                    // invite id matches the registration invite. The check-in time falls back to
                    // the first reservation's check-in time, then the schedule date.
                    val checkedIn = CheckedInCard(
                        inviteId = checkNotNull(
                            scheduleDate.getRegistrationId() ?: scheduleDate.registrationInvite?.id
                            ?: scheduleDate.reservations.firstOrNull()?.inviteId
                        ) { "${String::class.java} is not found." },
                        entryId = scheduleDate.registrationInvite?.entryId
                            ?: scheduleDate.reservations.firstOrNull { reservation ->
                                reservation.inviteId == scheduleDate.registrationInvite?.id
                            }?.entryId,
                        checkedInDate = scheduleDate.registrationInvite?.signedInAt
                            ?: scheduleDate.reservations.firstOrNull()?.checkInTime
                            ?: scheduleDate.date,
                        checkedInVia = scheduleDate.registrationInvite?.signedInMethod,
                        locationName = locationName,
                        reservationList = scheduleDate.reservations,
                        activeReservation = scheduleDate.reservations
                            .firstOrNull { reservation ->
                                reservation.inviteId == scheduleDate.registrationInvite?.id
                            },
                        delegatedBooker = scheduleDate.delegatedBooker,
                        documentStatusList = emptyList(),
                        isDesksReservationActive = isEditingFeatureEnabled,
                        isDesksReservationEditingActive = isCheckInFeatureEnabled,
                        isDesksReservationBookingActive = isAttendeeListFeatureEnabled
                    )

                    state.value = state.requireValue().copy(
                        type = ReservationUpdateType.DISPLAY_CHECKED_IN_MENU,
                        checkedInCard = checkedIn
                    )
                }

                // Display an error state with proper copy in the card.
                is ErrorEvent -> {
                    setCardState(
                        StateError(
                            titleResId = R.string.view_model_event_collector_title_res_id,
                            messageResId = R.string.calendar_card_error_generic,
                            iconResId = R.drawable.ic_envoy_anti_stress_96
                        )
                    )
                }
                // When the user taps on an interval in the time range or tries to add
                // a new interval based on the selection, create and save the reservation.
                is PrimaryButtonClickIntent -> {
                    val interval = value.interval

                    // TODO: Come up with better analytics copy and properties.
                    AnalyticsHelpers.logStateEvent(
                        analytics = analytics,
                        eventName = "MOBILE_SCHEDULE_DAY_TAPPED",
                        screenName = "schedule"
                    )

                    // Pending documents come first: a schedule date whose document approval is
                    // false with documents listed opens the documents and nothing else happens.
                    val scheduleDate = selectedScheduleDate
                    if (scheduleDate != null && scheduleDate.hasDocumentApproval == false &&
                        scheduleDate.userDocumentList.isNotEmpty()
                    ) {
                        openUserDocument()
                    } else if (isDateSelectable()) {
                        if (scheduleDate != null) {
                            val isBookingHistoryEnabled = featureConfigManager.isBookingHistoryEnabled
                            // The all-day toggle is bypassed when booking history is on and the
                            // date has no interval; it is enabled only when not bypassed and the
                            // attendee list is on.
                            val isAllDayToggleNeedsToBeBypassed =
                                isBookingHistoryEnabled && getIntervalForDate(
                                    selectedDate
                                ) == null

                            val isAllDayToggleEnabled =
                                isAllDayToggleNeedsToBeBypassed.not() && featureConfigManager.isAttendeeListEnabled

                            when {
                                // Today and not checked in: the primary button shows loading and
                                // an invite is created for the tapped interval.
                                scheduleDate.date.isToday() && scheduleDate.isCheckedIn.not() -> {
                                    state.setValue(
                                        state.requireValue().withLoadingPrimaryButton()
                                    )

                                    // Kick off task to create the invite.
                                    addInvite(
                                        scheduleDate = scheduleDate,
                                        timeRange = interval
                                    )
                                }

                                // Read as (no registration invite and recurring off) or toggle
                                // disabled. Example: toggle disabled gives loadSchedule whatever
                                // the invite; with the toggle enabled, no invite and recurring off
                                // also give loadSchedule.
                                scheduleDate.registrationInvite == null
                                        && featureConfigManager.isRecurringEnabled.not()
                                        || isAllDayToggleEnabled.not() -> {

                                    // Pass the selected interval unless the all day toggle is on.
                                    loadSchedule(
                                        date = scheduleDate,
                                        existingTimeRange = if (state.requireValue().isAllDayToggled) null else interval
                                    )
                                }
                                else -> {
                                    if (featureConfigManager.isBookingHistoryEnabled) {
                                        // isAllDay is true when no interval was tapped, and
                                        // becomes null when the booking-history flag read earlier
                                        // was off.
                                        var isAllDay: Boolean? = interval == null
                                        if (!isBookingHistoryEnabled) {
                                            isAllDay = null
                                        }
                                        if (!scheduleDate.isScheduled && !featureConfigManager.isRecurringEnabled) {
                                            analytics.trackScheduleTapped(
                                                days = 1,
                                                allDay = isAllDay
                                            )
                                        } else {
                                            analytics.sendTrackEventPairs(
                                                "Element Tapped",
                                                Pair(
                                                    "element_identifier",
                                                    "book_desk"
                                                ),
                                                "is_all_day" to isAllDay,
                                                "screen" to "schedule"
                                            )
                                        }
                                    }

                                    // Without a selected interval, use the rest of today's interval
                                    // when booking history is enabled.
                                    val selectedInterval = interval
                                        ?: getIntervalForDate(selectedDate)
                                            ?.let { dateInterval -> dateInterval.clipToRemainingToday }
                                            ?.takeIf { isBookingHistoryEnabled }

                                    // Kick off task to add and create the desk reservation.
                                    createDeskReservation(
                                        date = scheduleDate,
                                        interval = selectedInterval
                                    )
                                }
                            }
                        } else {
                            // No schedule date for a selectable day: the failure is logged and the
                            // desk-reserve error shown on the card.
                            logFailure("Failed to add to schedule due to schedule date not found.")
                            // TODO: Display error state.
                            setCardState(
                                StateError(
                                    titleResId = R.string.calendar_card_error_title,
                                    messageResId = R.string.calendar_card_error_desk_reserve,
                                    iconResId = R.drawable.ic_envoy_anti_stress_96
                                )
                            )
                        }
                    } else {
                        logFailure("Failed to add to schedule due to schedule date not available for scheduling.")
                        // TODO: Display appropriate error dialog.
                        setCardState(
                            StateError(
                                titleResId = R.string.calendar_card_error_title,
                                messageResId = R.string.calendar_card_error_desk_reserve,
                                iconResId = R.drawable.ic_envoy_anti_stress_96
                            )
                        )
                    }
                }
                // Updates the entire reservation UI data.
                is RefreshReservationIntent -> {
                    // A refresh without a date keeps the date in state; the time range and all-day
                    // toggle are left as they are.
                    val newValue = value.date ?: state.requireValue().date
                    val selectedScheduleDate = scheduleViewModel.findScheduleDate(newValue)
                    val inviteType = if (selectedScheduleDate?.isScheduled == true) {
                        InviteType.SCHEDULED
                    } else {
                        InviteType.UNSCHEDULED
                    }

                    val deskReservation = selectedScheduleDate?.reservations?.firstOrNull()?.desk

                    val currentState = state.requireValue()
                    // Setting new data to the local model
                    val cardModel = buildCardType(selectedScheduleDate)
                    state.setValue(
                        currentState.copy(
                            type = ReservationUpdateType.RESERVATION_REFRESHED,
                            reservationCardType = cardModel,
                            scheduleDate = selectedScheduleDate,
                            desk = deskReservation,
                            inviteType = inviteType,
                            date = newValue,
                        )
                    )
                }

                is NegativeButtonClickIntent -> {
                    val type: CardModel = value.type
                    // Only scheduled and checked-in cards can be cancelled: these six types delete
                    // the invite, and any other card throws IllegalStateException.
                    when (type) {
                        is Scheduled,
                        is ScheduledWithDesk,
                        is ScheduledNoDesk,
                        is CheckedIn,
                        is CheckedInDesk,
                        is CheckInReminder,
                        -> deleteInvite()
                        else -> error("Unhandled type $type when reservation negative button was clicked.")
                    }
                }

                // Handles primary button logic for both schedule & reserve check-in cases.
                is PositiveButtonClickIntent -> {
                    val type = value.type
                    val scheduleDate = selectedScheduleDate
                    val interval = value.interval

                    when (type) {
                        // The user needs to check in for today's reservation, so create the invite.
                        is CheckInReminder -> {
                            // Check-in reminder: positive button to loading, then an invite for
                            // the selected date; a missing schedule date throws.
                            state.setValue(state.requireValue().withLoadingPositiveButton())

                            // Kick off task to create invite.
                            addInvite(
                                scheduleDate = checkNotNull(scheduleDate) {
                                    "${ScheduleDate::class.java} is not found."
                                },
                                timeRange = interval,
                            )
                        }
                        is CheckedInDesk, is ScheduledWithDesk -> {

                            // The user's reservation is the first Reservation at the current
                            // office location.
                            val userReservation = type.reservationList.filterIsInstance<Reservation>().firstOrNull { reservation ->
                                reservation.locationId == officeLocationManager.currentLocationId()
                            }

                            // TODO: have this function in one place for a single source of truth
                            if (featureConfigManager.isBookingHistoryEnabled &&
                                isDeskFeatureEnabled &&
                                userReservation != null &&
                                Reservation.isReservationCheckedIn(userReservation).not()
                            ) {
                                analytics.sendTrackEventPairs("Reserve a Desk - Check-in Desk Button Tapped")
                            } else if (canCancelReservation && reservedDesk != null) {
                                analytics.sendTrackEventPairs("Reserve a Desk - Check-in Desk Button Tapped")
                            }

                            // The desk comes from that reservation, or else the reserved desk;
                            // with neither, IllegalStateException is thrown.
                            val desk = userReservation?.desk
                                ?: checkNotNull(reservedDesk) { "${Desk::class.java} is not found." }

                            val user = userManager.requireUser()
                            val employee = Employee(user)
                            val employeeListModel = EmployeeListModel(
                                employee = employee,
                                desk = desk,
                            )
                            val currentState = state.requireValue()
                            val cardModel = buildCardType(scheduleDate)
                            // Without a reservation at this location the first reservation of the
                            // schedule date is used; a missing schedule date throws
                            // IllegalStateException and an empty reservation list throws
                            // NoSuchElementException.
                            val selectedReservation = userReservation
                                ?: (scheduleDate
                                    ?: throw IllegalStateException("No scheduleDate provided when changing desks."))
                                    .reservations.first()

                            // The desk view shows the reservation's interval, or the whole
                            // selected day.
                            val date = getReservationInterval(userReservation) ?: Interval(state.requireValue().date)
                            state.setValue(
                                currentState.withDeskView(
                                    reservationCardType = cardModel,
                                    desk = desk,
                                    employeeListModel = employeeListModel,
                                    reservation = selectedReservation,
                                    scheduleDate = scheduleDate,
                                    displayInterval = date,
                                    mapEntry = MapEntryType.SCHEDULE_DETAIL_EDIT
                                )
                            )
                        }
                        is IncompleteRegistration -> {
                            // Pre-registration counts as enabled only when the invite's approval
                            // status is the string "approved"; user documents are off here, and
                            // navigate opens the documents.
                            launchPreScreening(
                                preregistrationUrl = scheduleDate?.registrationInvite?.preregistrationLink,
                                isPreRegistrationEnabled = scheduleDate?.registrationInvite?.approvalStatus == "approved",
                                isUserDocumentsEnabled = false,
                                interval = interval,
                                navigate = this::openUserDocument
                            )
                        }

                        // Adds a desk reservation or loads the schedule.
                        is Reserve -> {
                            // Same toggle rule as the primary button: bypassed with booking
                            // history on and no interval for the date.
                            val isAllDayToggleNeedsToBeBypassed =
                                featureConfigManager.isBookingHistoryEnabled
                                        && getIntervalForDate(selectedDate) == null

                            val isAllDayToggleEnabled =
                                isAllDayToggleNeedsToBeBypassed.not()
                                        && featureConfigManager.isAttendeeListEnabled

                            when {
                                // Recurring with the toggle enabled books a desk directly;
                                // otherwise the schedule loads. Both need a schedule date and
                                // throw IllegalStateException without one.
                                featureConfigManager.isRecurringEnabled && isAllDayToggleEnabled -> {
                                    val cachedSchedule = checkNotNull(scheduleDate) {
                                        "${ScheduleDate::class.java} is not found."
                                    }
                                    val selectedInterval = interval
                                        ?: getIntervalForDate(selectedDate)
                                            ?.let { dateInterval -> dateInterval.clipToRemainingToday }
                                            ?.takeIf { featureConfigManager.isBookingHistoryEnabled }
                                    // Kick off task to add and create the desk reservation.
                                    createDeskReservation(
                                        date = cachedSchedule,
                                        interval = selectedInterval
                                    )
                                }
                                else -> {
                                    // Pass the selected interval unless the all day toggle is on.
                                    loadSchedule(
                                        date = checkNotNull(scheduleDate) {
                                            "${ScheduleDate::class.java} is not found."
                                        },
                                        existingTimeRange = if (state.requireValue().isAllDayToggled) null else interval,
                                    )
                                }
                            }
                        }
                        is ReserveCheckIn -> {
                            // Reserve check-in: like the reminder, but the primary button shows
                            // loading.
                            state.setValue(state.requireValue().withLoadingPrimaryButton())

                            // Kick off task to create the invite.
                            addInvite(
                                scheduleDate = checkNotNull(scheduleDate) {
                                    "${ScheduleDate::class.java} is not found."
                                },
                                timeRange = interval
                            )
                        }
                        is CheckedIn,
                        is ScheduledNoDesk -> {
                            // These cards book a desk for the selected date's registration. A missing
                            // registration id throws.
                            analytics.sendTrackEventPairs("Reserve a Desk - Reserve Desk Button Tapped")
                            val date = selectedDate
                            deleteInviteForDate(
                                inviteId = checkNotNull(scheduleDate?.getRegistrationId()) {
                                    "${String::class.java} is not found."
                                },
                                date = date,
                            )
                        }
                        is UserDocument -> {
                            // A user document card opens the documents.
                            openUserDocument()
                        }
                        else -> error("Unhandled type $type when reservation positive button was clicked.")
                    }
                }
                is DeskButtonClickIntent -> {

                    val scheduleDateFiltered = selectedScheduleDate

                    // A desk counts as unavailable when the schedule date has a reservation
                    // without an invite.
                    val isDeskUnavailable = scheduleDateFiltered != null
                            && scheduleDateFiltered.hasReservationWithoutInvite

                    val isToday = scheduleDateFiltered?.date?.isToday() == true

                    // Today, not checked in, desk not unavailable and the date available: an
                    // invite is created with no time range.
                    if (scheduleDateFiltered != null && isToday && scheduleDateFiltered.isCheckedIn.not()
                        && isDeskUnavailable.not() && scheduleDateFiltered.available
                    ) {
                        state.setValue(
                            state.requireValue().withLoadingPositiveButton()
                        )

                        // Kick off task to create the invite.
                        addInvite(
                            scheduleDate = scheduleDateFiltered,
                            timeRange = null
                        )
                    } else {
                        // With a pre-registration link for today or yesterday, launch pre-screening.
                        val preregLink =
                            scheduleDateFiltered?.registrationInvite?.preregistrationLink

                        // Otherwise a pre-registration link on today or yesterday opens
                        // pre-screening with an empty Interval and a navigate step that does
                        // nothing.
                        if (preregLink != null && scheduleDateFiltered != null &&
                            (isToday || scheduleDateFiltered.date.isYesterday())
                        ) {
                            launchPreScreening(
                                preregistrationUrl = scheduleDateFiltered.registrationInvite?.preregistrationLink,
                                isPreRegistrationEnabled = scheduleDateFiltered.getApprovalStatus() == "approved",
                                isUserDocumentsEnabled = false,
                                interval = Interval(),
                                navigate = {}
                            )
                        } else {
                            // A check-in view needs both a reserved desk and a first reservation
                            // on the selected schedule date.
                            val isCheckInNeeded = reservedDesk != null &&
                                    selectedScheduleDate?.reservations?.firstOrNull() != null
                            when {
                                isCheckInNeeded -> {
                                    if (featureConfigManager.isBookingHistoryEnabled) {
                                        isDeskFeatureEnabled
                                    }
                                    if (canCancelReservation && reservedDesk != null) {
                                        analytics.sendTrackEventPairs("Reserve a Desk - Check-in Desk Button Tapped")
                                    }

                                    val desk = checkNotNull(reservedDesk) {
                                        "${Desk::class.java} is not found."
                                    }

                                    val user = userManager.requireUser()
                                    val employee = Employee(user)
                                    val employeeListModel = EmployeeListModel(
                                        employee = employee,
                                        desk = desk,
                                    )
                                    val currentState = state.requireValue()
                                    val cardModel = buildCardType(scheduleDateFiltered)
                                    if (scheduleDateFiltered == null) {
                                        throw IllegalStateException("No scheduleDate provided when changing desks.")
                                    }
                                    val selectedReservation = scheduleDateFiltered.reservations.first()

                                    // The desk view opens as VIEW_PASS_VIEW for the whole selected
                                    // day.
                                    state.setValue(
                                        currentState.withDeskView(
                                            reservationCardType = cardModel,
                                            desk = desk,
                                            employeeListModel = employeeListModel,
                                            reservation = selectedReservation,
                                            scheduleDate = scheduleDateFiltered,
                                            displayInterval = Interval(state.requireValue().date),
                                            mapEntry = MapEntryType.VIEW_PASS_VIEW
                                        )
                                    )
                                }
                                // Without that check-in case, with the attendee list on and a
                                // registration id, the reserve analytics is sent and
                                // deleteInviteForDate runs for that id and the selected date.
                                !(reservedDesk != null && selectedScheduleDate?.reservations?.firstOrNull() != null)
                                        && featureConfigManager.isAttendeeListEnabled
                                        && scheduleDateFiltered?.getRegistrationId() != null -> {
                                    analytics.sendTrackEventPairs("Reserve a Desk - Reserve Desk Button Tapped")
                                    val date = selectedDate
                                    deleteInviteForDate(
                                        checkNotNull(scheduleDateFiltered.getRegistrationId()) {
                                            "${String::class.java} is not found."
                                        },
                                        date
                                    )
                                }
                                else -> {
                                    // Any other combination logs and shows the generic error card.
                                    Timber.e("Unexpected case encountered when the desk button was clicked.")
                                    // TODO: Display error state.
                                    setCardState(createErrorState(null))
                                }
                            }
                        }
                    }
                }
                is DeleteInviteEvent -> {
                    deleteInvite()
                }
                is AllDayToggledIntent -> {
                    // Only the flag and type change; the selected interval and time range stay as
                    // they are.
                    state.setValue(
                        state.requireValue()
                            .copy(
                                type = ReservationUpdateType.ALL_DAY_TOGGLED,
                                isAllDayToggled = value.isAllDay,
                            )
                    )
                }
                is TimeRangeUpdatedIntent -> {
                    val selectedInterval = value.selectedInterval
                    val currentState = state.requireValue()
                    // The time range data is rebuilt from the new interval so both stay in step.
                    val timeRange = buildTimeRange(interval = selectedInterval)

                    state.setValue(
                        currentState.copy(
                            type = ReservationUpdateType.TIME_RANGE_UPDATED,
                            selectedInterval = selectedInterval,
                            timeRangeData = timeRange,
                        )
                    )
                }
                is ResetEvent -> {
                    resetState()
                }
            }
        }
        // Unit is returned for every event. Each event is handled synchronously apart from the
        // launched sign-in.
        return Unit
    }

    // Turns coworker-selection and onboarding events into new state for their view models.
    /**
     * Handles one coworker-selection intent. The viewModel must be a GarraRoViewModel,
     * or the cast throws ClassCastException.
     */
    private suspend fun handleCoworkerEvent(event: CoworkerIntent) {
        // Coworker picker for creating or editing a group. The selection is a map from employee id
        // to coworker inside the current state, changed in place; saving turns it into lists of id
        // strings.
        val viewModel = viewModel as GarraRoViewModel

        when (event) {
            is CoworkerIntent.BackButtonIntent -> {
                viewModel.state.value = viewModel.state.requireValue().copy(type = SearchType.BACK_BUTTON)
            }

            is CoworkerIntent.CloseDialogIntent -> {
                viewModel.state.value = viewModel.state.requireValue().copy(type = SearchType.CLOSE_DIALOG)
            }

            is CoworkerInitArgumentsIntent -> {
                // Log initial event
                viewModel.analytics.trackScreen("group_members")

                // INIT_ARGUMENTS is set first, then the group's employees are read back from that
                // new state to fill the selection.
                viewModel.state.value = viewModel.state.requireValue().copy(
                    type = SearchType.INIT_ARGUMENTS,
                    mode = event.mode,
                    groupName = event.groupName,
                    interval = event.interval,
                    group = event.group
                )

                // Add all the employees from this group to the selected list
                for (coworker in viewModel.state.requireValue().group?.employeeList.orEmpty()) {
                    // Exclude the current user from the selected list
                    if (viewModel.userManager.getCurrentUser()?.employeeId != coworker.employee.id) {
                        // Entries go straight into the map of the state just set; no further value
                        // is set for them. The current user is left out by comparing ids.
                        viewModel.state.requireValue().selectedCoworkerList[coworker.employee.id] = coworker
                    }
                }
            }

            is LoadCoworkerListIntent -> {
                // Reload from the first page
                viewModel.loadCoworkers(CoworkerPickerViewModel.DEFAULT_QUERY, 1)
            }

            is CoworkerIntent.LoadNextPageIntent -> {
                // Load the next page of coworkers
                val nextPage = viewModel.state.requireValue().fullListPage + 1
                // The next page keeps the current query; new text or a fresh load starts again at
                // page 1.
                viewModel.loadCoworkers(viewModel.state.requireValue().query, nextPage)
            }

            // Remove coworker from group
            is RemoveCoworkerIntent -> {
                val coworker = event.employee

                val data = viewModel.state
                val state = data.requireValue()
                // The copy below carries the same map object, so the old and new state share the
                // removal.
                state.selectedCoworkerList.remove(coworker.employee.id)

                // Set state
                data.value = state.copy(selectedCoworkerList = state.selectedCoworkerList, type = SearchType.REMOVE_COWORKER_FROM_GROUP)
            }

            // Save the group name and group employees
            is CoworkerIntent.SaveGroupIntent -> {
                // Set state to loading
                viewModel.state.value = viewModel.state.requireValue().copy(type = SearchType.LOADING_SAVE)

                // Get the employees
                val selectedEmployees = viewModel.state.requireValue().selectedCoworkerList.map { it.value.employee.id.toString() }.toMutableList()

                when (viewModel.state.requireValue().mode) {
                    // Create new group
                    SolraToMode.CREATE_GROUP -> {
                        val groupName = viewModel.state.requireValue().groupName

                        // Ensure the current user is added to the group as well
                        val currentUser = viewModel.userManager.requireCurrentUser()
                        // The current user's id is appended to the member ids sent for the new
                        // group.
                        selectedEmployees += currentUser.employeeId.toString()

                        viewModel.viewModelScope.launch {
                            viewModel.createGroupLambda(groupName, selectedEmployees)
                        }
                    }

                    // Edit existing group
                    SolraToMode.EDIT_GROUP -> {
                        val group = viewModel.state.requireValue().group ?: throw IllegalStateException("No group ID found when editing group.")

                        val groupId = group.id

                        // Create a list of employees to add to the group
                        val currentEmployees =
                            viewModel.state.requireValue().group?.employeeList?.map { it.employee.id.toString() }.orEmpty()
                        // Added are selected ids not yet in the group; removed are group ids no
                        // longer selected, never the current user. Example: group 1, 2, 3 with
                        // current user 1 and selection 2, 4 gives added 4 and removed 3.
                        val addedEmployee = selectedEmployees.filterNot { currentEmployees.contains(it) }

                        // Create a list of employees to remove from the group
                        val previousEmployees =
                            viewModel.state.requireValue().group?.employeeList?.map { it.employee.id.toString() }.orEmpty()
                        val removedEmployee = previousEmployees.filter {
                            !selectedEmployees.contains(it) &&
                                it != viewModel.userManager.getCurrentUser()?.employeeId.toString()
                        }

                        viewModel.viewModelScope.launch {
                            viewModel.saveGroupSelection(groupId, addedEmployee, removedEmployee)
                        }
                    }

                    else -> {
                        // A mode other than create or edit throws IllegalStateException after
                        // LOADING_SAVE has been set.
                        throw IllegalStateException("Unexpected mode encountered when saving employees: ${viewModel.state.requireValue().mode}")
                    }
                }
            }

            is SearchTextChangedIntent -> {
                viewModel.loadCoworkers(event.text, 1)
            }

            is SelectedCoworkerIntent -> {
                val coworker = event.employee
                val isChecked = event.isSelected

                // The tap is tracked only when the intent names a screen.
                event.screen?.let {
                    viewModel.analytics.trackEmployeeTapped(it, coworker.employee.signInStatus)
                }

                val data = viewModel.state
                val state = data.requireValue()
                if (isChecked) {
                    state.selectedCoworkerList[coworker.employee.id] = coworker
                } else {
                    state.selectedCoworkerList.remove(coworker.employee.id)
                }

                // Set state
                data.value = state.copy(selectedCoworkerList = state.selectedCoworkerList, type = SearchType.ADD_REMOVE_COWORKER_FROM_GROUP)

                // The members analytics call gets the coworker's name and "true" or "false" for
                // the new checked state.
                viewModel.analytics.addMixpanelAnalytics(
                    "members",
                    coworker.employee.name,
                    isChecked.toString()
                )
            }
        }
    }

    private suspend fun handleOnboardingEvent(event: OnboardingEvent) {
        // Onboarding. Update checks and listener registration go to the update manager; the rest
        // set an OnboardingStateType or change stored counts and preferences.
        val viewModel = viewModel as OnboardingViewModel

        when (event) {
            is BackNavigationIntent -> {
                val data = viewModel.state
                data.value = data.requireValue().copy(type = OnboardingStateType.BACK_NAVIGATION, navigationId = event.navigationId)
            }

            is UpdateActivityEvent -> {
                viewModel.updateManager.startUpdateCheck(event.activity, viewModel)
            }

            is NoOpEvent -> {
                // Nothing to handle for this event
            }

            is LaunchEvent -> {
                val apiEnvironment = event.apiEnvironment

                viewModel.analyticsManager.logEvent(
                    "MOBILE_APP_OPENED",
                    properties = mutableMapOf("launch_method" to "app_icon")
                )

                val data = viewModel.state
                // A launch with an API environment stores it and restarts through RestartReducer;
                // without one the event reduces the current state itself.
                val reducer: (OnboardingState) -> OnboardingState =
                    if (apiEnvironment != null) {
                        viewModel.envoyPreferences.setApiEnvironment(apiEnvironment)
                        RestartReducer
                    } else {
                        { state -> event.reduce(state) }
                    }
                data.value = reducer(data.requireValue())
            }

            is ProfilePhotoPromptEvent -> {
                val preferences = viewModel.userManager.getUserPreferences()
                val numberOfSessions = preferences.numberOfSessions
                // The stored session count goes up by one each time the profile photo prompt is
                // handled, before navigating to it.
                viewModel.userManager.getUserPreferences().numberOfSessions = numberOfSessions + 1
                val data = viewModel.state
                data.value = data.requireValue().copy(type = OnboardingStateType.NAVIGATION, destination = Destination.ADD_PROFILE_PHOTO)
            }

            is ResumeEvent -> {
                viewModel.updateManager.checkForInAppUpdate(viewModel)
            }

            is SignedOutIntent -> {
                // Send logged out event
                viewModel.analyticsManager.sendTrackEventPairs("Logged Out")
                // Order on sign-out: track, reset the analytics user, log out, remove geofences
                // for the activity, then SIGNED_OUT with the message.
                viewModel.analyticsManager.resetUser()

                // Sign out the user
                viewModel.userManager.logout()
                viewModel.geofenceManager.removeGeofences(event.activity)

                val data = viewModel.state
                data.value = data.requireValue().copy(
                    type = OnboardingStateType.SIGNED_OUT,
                    signedOutMessage = event.message
                )
            }

            is DismissEvent -> {
                viewModel.updateManager.unregisterListener(viewModel)
            }

            is AppUpdateInstallResultEvent -> {
                // Only OK, cancelled and failed are handled; other result codes are ignored, and
                // only a failure changes state.
                when (event.resultCode) {
                    Activity.RESULT_OK -> {
                        Timber.i("The app update install was initiated.")
                    }

                    Activity.RESULT_CANCELED -> {
                        Timber.i("The app update was cancelled.")
                    }

                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        Timber.e("Failed to install the app update.")

                        val error = StateError(
                            R.string.error_app_update_install_failed_details,
                            R.string.error_app_update_install_failed_title,
                            R.drawable.ic_error_outline_white_24dp
                        )
                        val data = viewModel.state
                        data.value = data.requireValue().copy(type = OnboardingStateType.ERROR, error = error)
                    }
                }
            }
        }
    }

    /**
     * The home employees component: a first load reads today's scheduled employees, a refresh
     * reads again the day on screen (today when none was loaded yet).
     */
    private fun handleEmployeesComponentEvent(vm: EmployeesComponentViewModel, action: EmployeeAction) {
        when (action) {
            LoadEmployeesIntent -> vm.loadEmployees(DateHelpers.startOfDay(Date()))
            RefreshEmployeesIntent ->
                vm.loadEmployees(vm.employeesState.requireValue().scheduledEmployeeDate ?: DateHelpers.startOfDay(Date()))
        }
    }

    /**
     * The map's visitor-area sheet: the arguments it opens with name the area and its floor, then
     * the visitors expected on the sheet's day are loaded.
     */
    /**
     * The map filter selector sends one intent, [InstanceHolder.INSTANCE], when it opens: it lists
     * the filter categories with the map feature types each one groups. Workplace amenities are
     * listed only while the amenities filter is on for the location. Only the kinds that
     * MapFeatureResources has a label, icon and colour for are listed.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleMapFilterSelectorEvent(vm: MapFilterSelectorViewModel, intent: Any?) {
        // Any other value returns without posting.
        if (intent !is InstanceHolder) return
        val categories = arrayListOf(
            MapFilterCategory(
                MapFilterCategory.Type.RESOURCES,
                listOf(MapFeature.Type.DESK, MapFeature.Type.ROOM)
            ),
            MapFilterCategory(
                MapFilterCategory.Type.SAFETY,
                listOf(MapFeature.Type.EMERGENCY_EXIT, MapFeature.Type.FIRST_AID_KIT, MapFeature.Type.AED, MapFeature.Type.FIRE_EXTINGUISHER)
            ),
            MapFilterCategory(
                MapFilterCategory.Type.FACILITIES,
                listOf(MapFeature.Type.VISITOR_AREA, MapFeature.Type.DELIVERY_AREA, MapFeature.Type.ELEVATOR, MapFeature.Type.STAIRS, MapFeature.Type.ACCESSIBLE)
            )
        )
        // The amenities category is appended last when the filter is enabled.
        if (vm.isFilterEnabled()) {
            categories += MapFilterCategory(
                MapFilterCategory.Type.WORKPLACE_AMENITIES,
                listOf(
                    MapFeature.Type.KITCHEN, MapFeature.Type.CAFE, MapFeature.Type.RESTROOM, MapFeature.Type.MOTHERS_ROOM,
                    MapFeature.Type.BREAK_ROOM, MapFeature.Type.PRINTER
                )
            )
        }
        (vm.state as MutableLiveData<MapFilterSelectorState>).postValue(
            MapFilterSelectorState(FilterSelectorType.BASE, categories)
        )
    }

    /**
     * The home announcements (collected with kind 10, which is the template picker's): their
     * visibility and an opened announcement are logged; neither changes the state.
     */
    private fun handleAnnouncementEvent(vm: AnnouncementComponentViewModel, event: AnnouncementEvent) {
        when (event) {
            is AnnouncementAudienceType -> if (event.isVisible) {
                vm.analytics.trackEvent("MOBILE_HOME_ANNOUNCEMENTS_IMPRESSION", "screen" to "home")
            }
            is ScreenEventObject -> vm.analytics.trackEvent("MOBILE_HOME_ANNOUNCEMENT_TAPPED", "screen" to "home")
        }
    }

    /**
     * The delete-account dialog (collected with kind 27, which is the coworker picker's): confirming
     * deactivates the account (the request logs out and sets ACCOUNT_DELETED, which closes the
     * dialog); cancelling sets CANCELLED, which closes it too; the privacy-policy link sets
     * OPEN_PRIVACY_POLICY, which opens the policy.
     */
    private suspend fun handleDeleteAccountEvent(vm: DeleteAccountViewModel, action: DeleteAccountAction) {
        // Any other DeleteAccountAction type does nothing here.
        if (action is ConfirmAction) {
            DeleteAccountRequest(vm).execute()
        } else if (action is CancelAction) {
            vm.getUiState().value = vm.getUiState().requireValue().copy(type = DeleteAccountType.CANCELLED)
        } else if (action is OpenPrivacyPolicyAction) {
            vm.getUiState().value = vm.getUiState().requireValue().copy(type = DeleteAccountType.OPEN_PRIVACY_POLICY)
        }
    }

    /**
     * The home explore tiles (collected with kind 20, which is the attendance screen's): a tile's
     * event sets its destination (NAVIGATE), NavigationHandled goes back to BASE, new delivery areas
     * go into the state, and any other event reloads the counts.
     */
    private fun handleExploreEvent(vm: ExploreComponentViewModel, event: ExploreEvent) {
        // The state is read once, so every branch builds on the same snapshot.
        val state = vm.UiState.requireValue()
        // New delivery areas are filtered to Parcelable, so other entries are dropped; the
        // deliveries tile passes the list stored at that moment.
        when (event) {
            is DeliveriesTileTapped -> vm.UiState.value = state.withDestination(DeliveriesArgs(state.deliveryAreaList))
            is VisitorsTileTapped -> vm.UiState.value = state.withDestination(VisitorsDestination)
            is RoomsTileTapped -> vm.UiState.value = state.withDestination(RoomBookingDestination)
            is EmergencyTileTapped -> vm.UiState.value = state.withDestination(EmergencyNotificationDestination)
            is NavigationHandled -> vm.UiState.value = state.copy(type = ListKind.BASE, destination = NoDestination)
            is UpdateDeliveryAreasIntent -> vm.UiState.value = state.copy(deliveryAreaList = event.deliveryAreas.filterIsInstance<Parcelable>())
            else -> vm.refreshOfficeData()
        }
    }

    private fun handleVisitorAreaEvent(vm: VisitorAreaSheetViewModel, intent: VisitorAreaIntent) {
        // Only the init-arguments intent is handled; area and floor name are set before the
        // visitors load is launched in viewModelScope with the intent's interval.
        if (intent is VisitorAreaInitArgumentsIntent) {
            vm.getStateData().value = vm.getStateData().requireValue()
                .copy(visitorArea = intent.visitorArea, floorName = intent.floorName)
            vm.viewModelScope.launch(block = LoadVisitorsCoroutine(vm, intent.interval))
        }
    }

    /**
     * Kind 14: hands each debug-menu intent to the debug menu view model.
     */
    private fun handleEvent(event: Any?) {
        (viewModel as DebugMenuViewModel).dispatchAction(event as DebugMenuIntent)
    }

    /**
     * Kind 26: hands each visitor intent to the visitor view model.
     */
    private fun handleAction(event: Any?) {
        (viewModel as VisitorViewModel).handleAction(event as VisitorIntent)
    }


    /**
     * The kind numbers emit switches on. NO_KIND is for the one-argument constructor; a view model
     * that emit tests by type ignores its kind.
     */
    private object CollectorKind {

        /** No kind given: the handler follows the view model's type. */
        const val NO_KIND = -1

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

        /**
         * The callback constructor sets this kind; the held object is then the function, not a
         * view model.
         */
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
