/*
 * Routes one View.OnClickListener implementation to about thirty different click behaviours,
 * picked by the integer kind fixed at construction. On each click, the chosen branch casts target
 * and argument to the concrete types it expects and acts on them. Most branches forward the click
 * as an intent or event to a view model, or pass a list item to an adapter callback. A few also
 * change view state directly, such as icons, chips, visibility or dialog dismissal. Nothing
 * changes between clicks, so each instance always runs the same branch. A kind paired with objects
 * of the wrong types fails with ClassCastException only when the view is clicked.
 */
package app.listeners

import Sessions.ActivityLifecycleHandler
import Sessions.Tracker
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.FragmentManager
import com.mireno.app.ui.models.UserDocumentAttachment
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.deliveries.DeliveriesViewModel
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailFragment
import com.mireno.app.ui.screens.home.activities.card.CardActivity
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import com.mireno.app.ui.screens.maps.floors.FloorsViewModel
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueFragment
import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewFragment
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.ItemLineTextView
import com.mireno.app.ui.views.timerange.TimeRangeView
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import app.oblevik.CapacityItem
import app.oblevik.CapacitySelectedIntent
import app.oblevik.CapacityViewHolder
import app.oblevik.ItemHolder
import app.autosignin.adapter.ItemListener
import app.core.PhotoDialogListener
import app.core.SnackbarAction
import app.delivery.dialog.DeliveryAreaListener
import app.delivery.dialog.DeliverySheetItem
import app.delivery.dialog.ListItemHolder
import app.delivery.dialog.ToggleSelectedIntent
import melriria.FloorItem
import melriria.FloorPickerListener
import app.floors.FloorTapped
import app.map.filter.ChangeFloorIntent
import app.passport.ui.StampAdapter
import app.passport.ui.StampViewHolder
import app.rangepicker.DateRangePicker
import app.report2.CategoryChipViewHolder
import app.report2.CategoryClickListener
import report.AddPhotoIntent
import app.report2.RemovePhotoIntent
import app.report2.SelectedCategoryIntent
import app.room.RoomListAdapter
import app.room.RoomViewHolder2
import app.maps.visitorsheet.VisitorSheetViewHolder
import app.maps.filter.ClickMapToolbarFilterIntent
import app.maps.filter.DateMode
import app.maps.filter.MapFilterItem
import app.maps.filter.MapFilterListener
import app.syratix.recipients.RecipientAdapter
import app.syratix.recipients.RecipientViewHolder
import app.deliveries.OnStatusFilterRowClickedIntent
import app.deliveries.ui.DeliveriesFilterFragment
import deliveries.DeliveriesListAdapter
import deliveries.DeliveryStatusFilter
import deliveries.DeliveryViewHolder
import app.ui.employees.EmployeeAdapter
import app.ui.employees.EmployeeItem
import app.ui.employees.EmployeeListViewHolder
import app.ui.employees.EmployeeViewHolder
import app.ui.employees.GroupItem
import app.ui.employees.GroupHeaderViewHolder
import app.ui.employees.GroupHeaderData
import app.garraro.EmployeeListAdapter
import app.schedule.invite.GroupSelectorAdapter
import app.schedule.invite.GroupViewHolder
import app.reservation.ReservationCallbacks
import app.selection.SelectedEmployee
import app.tasks.Synchronizer
import app.ui.calendar.CalendarViewHolder
import app.card.actions.SendEmailClickIntent
import app.home.signin.CardButtonClickIntent
import app.employees.component.HomeScheduleController
import app.userdocument.review.AttachmentViewHolder
import app.userdocument.review.SubmitIntent
import userdocument.state.UserDocumentState
import app.core4.DateHelpers
import app.core4.LiveDataUtils
import app.analytics2.ElementTapped
import app.instabug.core.InstabugTaskHolder
import app.logging.LogEventSerializer
import employeedetail.ClickableItemListener
import employeedetail.EmployeeDetailEvent
import employeedetail.ScheduleDateSelectedIntent

/**
 * Click listener whose behaviour is chosen by [kind]; [target] and [argument] are the
 * objects the chosen branch works on.
 */
class ClickDispatcher2(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : View.OnClickListener {
    /**
     * Copies the constructor values into locals once, and every branch reads only these copies.
     */
    override fun onClick(view: View) {
        val clickArgument = argument
        val clickTarget = target
        when (kind) {
            0 -> {
                // TimeRangeView supplies every setting the picker needs: day bounds, span, the
                // "start now" flag, greyed-out intervals and the current selection.
                val rangeView = clickTarget as TimeRangeView
                val manager = clickArgument as FragmentManager
                DateRangePicker.showPicker(
                    rangeView.startOfDay, rangeView.endOfDay, rangeView.span, rangeView.startNow,
                    rangeView.greyedOutIntervals, rangeView.selectedInterval, manager
                )
            }

            1 -> {
                val holder = clickTarget as CapacityViewHolder
                val listener = clickArgument as ItemListener
                // A holder with no bound item ignores the click, so no CapacitySelectedIntent is
                // dispatched.
                val item = holder.boundItem as CapacityItem?
                if (item != null) {
                    val itemHolder = listener as ItemHolder
                    val capacityType = item.capacityType
                    itemHolder.source.getViewModel().dispatch(CapacitySelectedIntent(capacityType))
                }
            }

            2 -> {
                (clickTarget as Dialog).dismiss()
                // The dialog is dismissed before the listener's onCancel runs, and a null listener
                // still leaves the dialog dismissed.
                val dialogListener = clickArgument as PhotoDialogListener?
                if (dialogListener != null) {
                    dialogListener.onCancel()
                }
            }

            3 -> {
                val snackbar = clickArgument as Snackbar
                val onClicked = (clickTarget as SnackbarAction).onClicked
                // The action's callback, when present, receives the clicked view and runs before
                // the snackbar is dismissed; the snackbar is dismissed even when no callback
                // exists.
                if (onClicked != null) {
                    onClicked.invoke(view)
                }
                snackbar.dismiss()
            }

            4 -> {
                val itemHolder = clickTarget as ListItemHolder
                val listener = clickArgument as ItemListener
                val item = itemHolder.boundItem as DeliverySheetItem?
                if (item != null) {
                    val model = (listener as DeliveryAreaListener).dialog.getViewModel()
                    val deliveryItem = item.deliveryItem
                    // The view model is told to toggle first, then the local item flag is flipped
                    // so the icon matches without waiting for a rebind.
                    model.load(ToggleSelectedIntent(deliveryItem))
                    val wasSelected = item.isSelected
                    item.isSelected = !wasSelected
                    // The icon is chosen from the state before the toggle. For example, if
                    // wasSelected is false, the item becomes selected and the first resource is
                    // shown.
                    val iconRes = if (!wasSelected) 2131231450 else 2131231451
                    (itemHolder.primaryView as ImageView).setImageResource(iconRes)
                }
            }

            5 -> {
                val holder = clickTarget as CapacityViewHolder
                val listener = clickArgument as ItemListener
                val item = holder.boundItem as FloorItem?
                if (item != null) {
                    val floorListener = listener as FloorPickerListener
                    val floor = item.floor
                    // Order matters here: the floors view model records the tap, the map filter
                    // switches floor, and only then is the picker dismissed.
                    val floorPicker = floorListener.dialog
                    (floorPicker.floorsModelLazy.value as FloorsViewModel).handleEvent(FloorTapped(floor))
                    (floorPicker.filterModelLazy.value as MapFilterViewModel).dispatch(ChangeFloorIntent(floor))
                    floorPicker.dismiss()
                }
            }

            6 -> {
                val adapter = clickTarget as StampAdapter
                val holder = clickArgument as StampViewHolder
                // Skips the click when there are no stamps, or when bindingAdapterPosition is -1,
                // the value RecyclerView gives a holder that currently has no adapter position.
                if (!adapter.stamps.isEmpty() && -1 != holder.bindingAdapterPosition) {
                    val position = holder.bindingAdapterPosition
                    val stamps = adapter.stamps
                    adapter.stampActions.invoke(position, stamps)
                }
            }

            7 -> {
                val holder = clickTarget as CategoryChipViewHolder
                val listener = clickArgument as ItemListener
                val categoryItem = holder.categoryItem
                if (categoryItem != null) {
                    val categoryListener = listener as CategoryClickListener
                    val ticketCategory = categoryItem.category
                    categoryListener.fragment.getViewModel().processIntent(SelectedCategoryIntent(ticketCategory))
                }
                // The chip is checked even when no category item is bound, so the visual state can
                // change without an intent being sent.
                holder.chip.setChecked(true)
            }

            8 -> {
                val fragment = clickTarget as ReportIssueFragment
                val textView = clickArgument as ItemLineTextView
                // The keyboard is hidden for the text view before the view model is asked to add a
                // photo.
                fragment.keyboardManager.hideKeyboard(textView)
                fragment.getViewModel().processIntent(AddPhotoIntent)
            }

            9 -> {
                val fragment = clickTarget as ReportIssueFragment
                val photoId = clickArgument as String
                // The clicked view sits two levels inside the photo's row, and the grandparent is
                // the group removed from photosContainer.
                val group = view.parent.parent as ViewGroup
                fragment.getBinding22().photosContainer.removeView(group)
                fragment.getViewModel().processIntent(RemovePhotoIntent(photoId))
                // Child counts are read after the removal. For example, going from 2 children to 1
                // swaps photosLayout and emptyPhotosView visibility. Going from 5 to 4 falls into
                // the second branch and changes only addPhotoButton's visibility.
                if (fragment.getBinding22().photosContainer.childCount <= 1) {
                    fragment.getBinding22().photosLayout.visibility = 8
                    fragment.getBinding22().emptyPhotosView.visibility = 0
                } else if (fragment.getBinding22().photosContainer.childCount <= 8) {
                    fragment.getBinding22().addPhotoButton.visibility = 0
                }
            }

            10 -> {
                val adapter = clickTarget as RoomListAdapter
                val holder = clickArgument as RoomViewHolder2
                val position = holder.bindingAdapterPosition
                val rooms = adapter.rooms
                // The adapter's repository callback receives the holder position together with the
                // full room list, not a single room.
                adapter.repository.invoke(position, rooms)
            }

            11 -> {
                val holder = clickTarget as VisitorSheetViewHolder
                val listener = clickArgument as ItemListener
                val filterItem = holder.extra as MapFilterItem?
                if (filterItem != null) {
                    // The filter click is always reported to the toolbar view model, whatever the
                    // filter type.
                    val viewModel = (listener as MapFilterListener).component.viewModel as MapToolbarComponentViewModel
                    val filter = filterItem.filter
                    viewModel.onAction(ClickMapToolbarFilterIntent(filter))
                    val amenity = DateMode.FILTER_AMENITY
                    val type = filter.type
                    // Only amenity, neighborhood, available-desk and available-room filters flip
                    // their own isSelected flag. Other types keep their flag but are still
                    // restyled below.
                    if (type == amenity || type == DateMode.FILTER_NEIGHBORHOOD
                        || type == DateMode.FILTER_AVAILABLE_DESKS
                        || type == DateMode.FILTER_AVAILABLE_ROOMS
                    ) {
                        filterItem.isSelected = !filterItem.isSelected
                    }
                    holder.applyFilterStyle(filterItem)
                }
            }

            12 -> {
                val handler = clickTarget as ActivityLifecycleHandler
                // The handler is hidden before the follow-up task is queued on Tracker.
                handler.hide()
                val sessionListener = handler.sessionListener
                val tracker = Tracker
                val serializer = LogEventSerializer(7, handler, sessionListener)
                val activity = clickArgument as Activity
                // The queued task wraps the clicked activity and a serializer tied to this handler
                // and its session listener.
                tracker.enqueue(InstabugTaskHolder.forActivity(Synchronizer(1, activity, serializer)))
            }

            13 -> {
                val fragment = clickTarget as DeliveriesFilterFragment
                val filter = clickArgument as DeliveryStatusFilter
                (fragment.deliveriesViewModel.value as DeliveriesViewModel).dispatch(OnStatusFilterRowClickedIntent(filter))
            }

            14 -> {
                val holder = clickTarget as RecipientViewHolder
                val adapter = clickArgument as RecipientAdapter
                val bindingAdapterPosition = holder.bindingAdapterPosition
                // The click is ignored when the recipient list is empty or the holder has no
                // adapter position.
                if (!adapter.recipients.isEmpty() && bindingAdapterPosition != -1) {
                    try {
                        adapter.callback.invoke(adapter.recipients[bindingAdapterPosition])
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        // An out-of-range lookup is logged through Timber instead of crashing the
                        // click.
                        Timber.e(e)
                    }
                }
            }

            15 -> {
                val adapter = clickTarget as DeliveriesListAdapter
                val holder = clickArgument as DeliveryViewHolder
                val size = adapter.items.size
                val bindingAdapterPosition = holder.bindingAdapterPosition
                // The position must lie in 0 until size. For example, with 3 items a position of 3
                // or -1 skips the handler.
                if (bindingAdapterPosition >= 0 && bindingAdapterPosition < size) {
                    val item = adapter.items[holder.bindingAdapterPosition]
                    adapter.eventHandler.invoke(item)
                }
            }

            16 -> {
                val button = clickTarget as AppCompatImageButton
                val fragment = clickArgument as EmployeeDetailFragment
                // Haptic feedback is triggered on the button before the employee detail event is
                // handled.
                button.performHapticFeedback(6)
                fragment.getViewModel().handleAction(EmployeeDetailEvent)
            }

            17 -> {
                val holder = clickTarget as EmployeeListViewHolder
                val adapter = clickArgument as EmployeeAdapter
                // Checks are ordered so the list is indexed only after the position has been
                // proven valid, and only EmployeeItem rows (not other row types) trigger the
                // listener.
                if (holder.bindingAdapterPosition != -1 &&
                    adapter.currentList.size > holder.bindingAdapterPosition &&
                    adapter.currentList[holder.bindingAdapterPosition] is EmployeeItem
                ) {
                    val itemClickListener = adapter.itemClickListener
                    if (itemClickListener != null) {
                        val listItem = adapter.currentList[holder.bindingAdapterPosition]
                        val employeeItem = listItem as EmployeeItem
                        val position = holder.bindingAdapterPosition
                        val employee = employeeItem.employee
                        (itemClickListener as (Pair<EmployeeListModel, Int>) -> Unit).invoke(Pair(employee, position))
                    }
                }
            }

            18 -> {
                val holder = clickTarget as EmployeeViewHolder
                val adapter = clickArgument as GroupHeaderData
                if (holder.bindingAdapterPosition != -1 &&
                    adapter.currentList.size > holder.bindingAdapterPosition &&
                    adapter.currentList[holder.bindingAdapterPosition] is GroupItem
                ) {
                    val eventHandler = adapter.eventHandler
                    if (eventHandler != null) {
                        val listItem = adapter.currentList[holder.bindingAdapterPosition]
                        val groupItem = listItem as GroupItem
                        val position = holder.bindingAdapterPosition
                        eventHandler.invoke(groupItem.group, position)
                    }
                }
            }

            19 -> {
                val adapter = clickTarget as GroupHeaderData
                val headerHolder = clickArgument as GroupHeaderViewHolder
                // Flips the adapter's expanded flag. The header text is then chosen from
                // headerHolder.header.isExpanded.
                adapter.isExpanded = !adapter.isExpanded
                val textRes = if (headerHolder.header.isExpanded) 2132019086 else 2132019083
                val value = headerHolder.textView.value
                (value as TextView).setText(textRes)
                // Only the last row is rebound. For example, with itemCount 5, position 4 is
                // refreshed.
                adapter.notifyItemChanged(adapter.itemCount - 1)
            }

            20 -> {
                val adapter = clickTarget as EmployeeListAdapter
                val model = clickArgument as EmployeeListModel
                adapter.listener.invoke(model)
            }

            // Hands the clicked TimeRangeView to the reservation callbacks.
            21 -> (clickArgument as ReservationCallbacks).invoke(clickTarget as TimeRangeView)
            22 -> {
                val adapter = clickTarget as GroupSelectorAdapter
                val holder = clickArgument as GroupViewHolder
                // A holder without an adapter position ends the click before the list is read.
                if (holder.bindingAdapterPosition == -1) return
                val listItem = adapter.currentList.get(holder.bindingAdapterPosition)
                val groupItem = listItem as app.schedule.invite.GroupItem
                val listener = adapter.listener
                if (listener != null) {
                    val position = holder.bindingAdapterPosition
                    // The listener is called before the item's isSelected is flipped. The holder's
                    // selected look is then set from the new value.
                    listener.invoke(groupItem.group, position)
                }
                groupItem.isSelected = !groupItem.isSelected
                holder.setSelected(groupItem.isSelected)
            }

            23 -> Snackbar.a(clickTarget as Snackbar, clickArgument as View.OnClickListener, view)
            24 -> {
                val activity = clickTarget as CardActivity
                val model = activity.getViewModel()
                val string = clickArgument as String
                // The string argument is wrapped as-is in a send-email intent for the card view
                // model.
                model.handleAction(SendEmailClickIntent(string))
            }

            25 -> {
                val holder = clickTarget as CalendarViewHolder
                val listener = clickArgument as ItemListener
                val calendarItem = holder.boundItem
                // Each of the three null checks (bound item, reservation, start date) ends the
                // click silently when it fails.
                if (calendarItem != null) {
                    val itemListener = listener as ClickableItemListener
                    val reservation = calendarItem.reservation
                    if (reservation != null) {
                        val date = reservation.startDate()
                        if (date != null) {
                            val model = itemListener.fragment.getViewModel()
                            // The reservation's start date is normalized to the start of its day
                            // before being sent as the selected schedule date.
                            val dayStart = DateHelpers.startOfDay(date)
                            model.handleAction(ScheduleDateSelectedIntent(dayStart))
                        }
                    }
                }
            }

            26 -> {
                val holder = clickTarget as CapacityViewHolder
                val listener = clickArgument as ItemListener
                val itemListener = listener as ClickableItemListener
                // This path expects a java.util.Date as the bound item and normalizes it to the
                // start of its day before sending it to the view model.
                val boundDate = holder.boundItem as java.util.Date
                val model = itemListener.fragment.getViewModel()
                val date = DateHelpers.startOfDay(boundDate)
                model.handleAction(ScheduleDateSelectedIntent(date))
            }

            27 -> {
                val controller = clickTarget as HomeScheduleController
                val employee = clickArgument as SelectedEmployee
                // The selected employee is wrapped with 0 as the second argument and dispatched to
                // the office card view model.
                val intent = CardButtonClickIntent(employee, 0)
                controller.officeCardViewModel.dispatch(intent)
            }

            28 -> {
                val fragment = clickTarget as ReviewFragment
                val button = clickArgument as EnvoyButton
                val model = fragment.getViewModel()
                // Attachments, template id, document id and input fields are all read from the
                // current state of the document view model.
                val attachments = (LiveDataUtils.requireValue(fragment.getDocumentViewModel().getState()) as UserDocumentState)
                    .requireUserDocument().getAttachments()
                val templateId = (LiveDataUtils.requireValue(fragment.getDocumentViewModel().getState()) as UserDocumentState).templateId
                if (templateId == null) {
                    // A missing template id throws IllegalStateException before any submit is
                    // made.
                    throw IllegalStateException("No template Id?")
                }
                val documentState = LiveDataUtils.requireValue(fragment.getDocumentViewModel().getState()) as UserDocumentState
                val inputFields = (LiveDataUtils.requireValue(fragment.getDocumentViewModel().getState()) as UserDocumentState)
                    .requireUserDocument().getInputFields()
                val documentId = documentState.documentId
                model.submit(SubmitIntent(templateId, documentId, attachments, inputFields))
                // The tap-tracking tag is attached to the button only after the submit call
                // returns.
                button.setTag(2131361832, ElementTapped("submit", null, 6))
            }

            else -> {
                // Any kind not matched above is treated as an attachment click and passed to the
                // holder's callback.
                val holder = clickTarget as AttachmentViewHolder
                val attachment = clickArgument as UserDocumentAttachment
                holder.onAttachmentClick.invoke(attachment)
            }
        }
    }

    /**
     * Convenience constructor that fixes kind 21 and takes the callbacks first and the range view
     * second, the reverse of the primary constructor's target-then-argument order.
     */
    constructor(argument: ReservationCallbacks, target: TimeRangeView) : this(21, target, argument)
}
