/*
 * Shows a bottom sheet for one meeting room: its name, floor, capacity and amenity chips, its
 * current or next meeting, its attendees and the actions its booking status allows. onViewCreated
 * wires each button to a view model action and observes the view model's RoomSheetState. It then
 * sends the floor, interval and room from the navigation arguments as an InitArgumentsIntent.
 * bindState redraws every published state in full, choosing texts and button visibility by the
 * ordinal of the room meeting's status. The chosen booking duration lives in the view model's
 * pickedMinutes, so it outlives each rebuilt duration menu.
 */
package com.mireno.app.ui.screens.maps.dialog.room

import app.base.HiltTrackedBottomSheetFragment
import util.ArgumentUtils as ClassNames
import app.maps.roomsheet.EventPairType
import app.maps.roomsheet.InitArgumentsIntent
import app.maps.roomsheet.RoomMeeting
import app.maps.roomsheet.RoomSheetDialogArgs
import app.maps.roomsheet.RoomSheetState
import app.maps.roomsheet.TimeSlot
import app.core4.DateHelpers
import app.core4.requireValue
import app.util2.AnalyticsHelpers.logScreenDisplayed
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.CalendarEvent
import com.mireno.data.legacy.models.Floor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.ChipDrawable
import databinding.SheetRoomBinding as ScheduleBinding
import java.util.Date
import java.util.concurrent.TimeUnit
import app.toolbar.ButtonStyle
import app.base.BaseTrackedBottomSheetFragment

class RoomSheetDialog : HiltTrackedBottomSheetFragment() {

    /**
     * Assigned in onCreateView; bindState, updateAttendees and the click handlers read it after
     * that.
     */
    lateinit var binding: ScheduleBinding

    val viewModel: RoomSheetViewModel by viewModels()

    /**
     * Scoped to the activity so it shares the map toolbar's state; here it only supplies the
     * analytics label.
     */
    private val toolbarViewModel: MapToolbarComponentViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Throws IllegalStateException when the room meeting, floor or interval is null, so only fully
     * loaded states may reach it.
     */
    private fun bindState(state: RoomSheetState) {
        // Swaps the progress bar for the content on every state, so the spinner is gone once the
        // first state is drawn.
        binding.content.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        val room = state.requireRoom()
        val meetingMessage = ClassNames.messageFor(RoomMeeting::class.java, " is not found.")
        val roomMeeting = state.roomMeeting ?: throw IllegalStateException(meetingMessage)
        val floorMessage = ClassNames.messageFor(Floor::class.java, " is not found.")
        val floor = state.floor ?: throw IllegalStateException(floorMessage)
        val floorName = floor.name
        val intervalMessage = ClassNames.messageFor(Interval::class.java, " is not found.")
        val interval = state.interval ?: throw IllegalStateException(intervalMessage)
        interval.date
        binding.roomName.text = room.name
        binding.floorName.text = floorName

        // Capacity and amenities are shown as chips, separated by single spaces
        val builder = SpannableStringBuilder()
        val capacity = getString(R.string.load_rooms_continuation_text, room.capacity.toString())
        val paddingPx = resources.getDimensionPixelOffset(R.dimen.attendance_card_view_id)
        // start marks where the next chip's text begins, which is past the capacity text and the
        // space about to be appended. For a 7-character capacity text, start is 8. An amenity "TV"
        // is then appended as " TV" at 7..10, its span covers 8..10, and start moves to 11.
        var start = capacity.length + 1
        builder.append(capacity)
        // Each ImageSpan covers its own characters, so that text is drawn as the chip image
        // instead of plain letters.
        builder.setSpan(createAmenitySpan(paddingPx, capacity), 0, capacity.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        for (amenity in room.amenities) {
            val span = createAmenitySpan(paddingPx, amenity)
            val length = amenity.length
            builder.append(" ")
            builder.append(amenity)
            builder.setSpan(span, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start += length + 1
        }
        binding.amenities.text = builder

        val type = roomMeeting.status
        val currentEvent = roomMeeting.calendarEvent
        // Ordinals 0 and 1 show a fixed text, and 2 to 4 need a current calendar event and show
        // its title. A higher ordinal throws here, so the action switch below only ever sees 0 to
        // 4.
        binding.status.text = when (type.ordinal) {
            0, 1 -> getString(R.string.room_sheet_dialog)
            2, 3, 4 -> {
                val eventMessage = ClassNames.messageFor(CalendarEvent::class.java, " is not found.")
                (currentEvent ?: throw IllegalStateException(eventMessage)).title
            }
            else -> throw NoWhenBranchMatchedException()
        }
        binding.meetingTime.text = when (type.ordinal) {
            0, 1 -> {
                val nextEvent = roomMeeting.nextCalendarEvent
                // For ordinals 0 and 1, no next meeting or one not today gives a fixed text. A
                // next meeting later today gives its formatted start time. A next meeting today
                // that has already started gives an empty line.
                when {
                    nextEvent == null -> getString(R.string.room_sheet_dialog_2)
                    DateHelpers.isNotToday(nextEvent.startDate) -> getString(R.string.room_sheet_dialog_2)
                    nextEvent.startDate.after(Date()) -> getString(R.string.room_sheet_dialog_3, DateHelpers.formatTime(nextEvent.startDate))
                    else -> ""
                }
            }
            2, 3, 4 -> {
                val eventMessage = ClassNames.messageFor(CalendarEvent::class.java, " is not found.")
                (currentEvent ?: throw IllegalStateException(eventMessage)).meetingTimeString()
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The event may be null for ordinals 0 and 1, in which case the attendees row is hidden.
        updateAttendees(currentEvent)

        // Read from the view model's current state value, not from the state argument.
        val currentType = requireValue(viewModel.state).roomMeeting?.status
        val typeMessage = ClassNames.messageFor(EventPairType::class.java, " is not found.")
        if (currentType == null) {
            throw IllegalStateException(typeMessage)
        }
        // The available actions depend on the room's current booking state
        when (currentType.ordinal) {
            0 -> {
                binding.bookLayout.visibility = if (viewModel.canBookRooms) View.VISIBLE else View.GONE
                binding.checkInButton.visibility = View.GONE
                binding.meetingButton.visibility = View.GONE
                binding.extendButton.visibility = View.GONE
            }
            1, 4 -> {
                binding.bookLayout.visibility = View.GONE
                binding.checkInButton.visibility = View.GONE
                binding.meetingButton.visibility = View.GONE
                binding.extendButton.visibility = View.GONE
            }
            // Ordinal 2 offers check-in and a secondary-style meeting button, both only when
            // canCheckInRooms allows it.
            2 -> {
                binding.bookLayout.visibility = View.GONE
                binding.checkInButton.visibility = if (viewModel.canCheckInRooms) View.VISIBLE else View.GONE
                val meetingButton = binding.meetingButton
                meetingButton.visibility = if (viewModel.canCheckInRooms) View.VISIBLE else View.GONE
                meetingButton.style = ButtonStyle.SECONDARY
                meetingButton.setText(getString(R.string.room_sheet_dialog_button_4))
                binding.extendButton.visibility = View.GONE
            }
            3 -> {
                binding.bookLayout.visibility = View.GONE
                binding.checkInButton.visibility = View.GONE
                val meetingButton = binding.meetingButton
                meetingButton.visibility = if (viewModel.canCheckInRooms) View.VISIBLE else View.GONE
                meetingButton.style = ButtonStyle.PRIMARY
                meetingButton.setText(getString(R.string.room_sheet_dialog_button_2))
                val extendButton = binding.extendButton
                val model = viewModel
                // Extending is only offered when the next meeting starts at least 15 minutes after this one ends
                val extendVisibility = if (model.canBookRooms) {
                    val modelState = requireValue(model.state)
                    val modelMeetingMessage = ClassNames.messageFor(RoomMeeting::class.java, " is not found.")
                    val modelMeeting = modelState.roomMeeting ?: throw IllegalStateException(modelMeetingMessage)
                    val nextEvent = modelMeeting.nextCalendarEvent
                    if (nextEvent != null) {
                        val unit = TimeUnit.MILLISECONDS
                        val time = nextEvent.startDate.time
                        val eventMessage = ClassNames.messageFor(CalendarEvent::class.java, " is not found.")
                        val ongoingEvent = modelMeeting.calendarEvent ?: throw IllegalStateException(eventMessage)
                        if (unit.toMinutes(time - ongoingEvent.endDate.time) < 15L) View.GONE else View.VISIBLE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    View.GONE
                }
                extendButton.visibility = extendVisibility
                // The label uses the same 15 minutes as the gap check above.
                extendButton.setText(getString(R.string.room_sheet_dialog_button_3, 15))
            }
        }

        val bookButton = binding.bookButton
        bookButton.setText(getString(R.string.room_sheet_dialog_button))
        bookButton.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        // A new menu is built for each state, and the click listener set below replaces the
        // previous one, so the button always opens the menu for the latest slots.
        val menu = PopupMenu(context, binding.durationButton)
        val timeSlots = state.availableTimeMenu
        for (timeSlot in timeSlots) {
            menu.menu.add(timeSlot.title)
        }
        menu.setOnMenuItemClickListener { item ->
            val timeSlot = timeSlots.firstOrNull { it.title == item.title.toString() }
            if (timeSlot != null) {
                // The chosen slot's minutes are kept for booking and shown on the button.
                viewModel.pickedMinutes = timeSlot.time
                binding.durationButton.setText(getString(R.string.room_sheet_dialog_button_5, timeSlot.time))
            }
            // Returning true marks the menu click as handled.
            true
        }
        val durationButton = binding.durationButton
        // Shows the default slot's minutes until the user picks another one that the menu offers.
        durationButton.setText(getString(R.string.room_sheet_dialog_button_5, timeSlots.firstOrNull { it.time == viewModel.pickedMinutes }?.time ?: defaultDuration(timeSlots)))
        durationButton.setOnClickListener { menu.show() }
    }

    /**
     * Shows the spinner and disables the button while an action runs, and undoes both when called
     * with false.
     */
    fun setButtonProgress(button: EnvoyButton, inProgress: Boolean) {
        button.showProgressSpinner = inProgress
        button.isEnabled = !inProgress
    }

    // The second slot is the default when there are several
    private fun defaultDuration(timeSlots: List<TimeSlot>): Int {
        // Slots of 15, 30 and 60 give 30, a single slot of 15 gives 15, and no slots give 0.
        return if (timeSlots.size >= 2) timeSlots[1].time else if (timeSlots.size == 1) timeSlots[0].time else 0
    }

    /**
     * The attendees row shows only when the given event has attendee emails. The composed text
     * reads the emails again from the view model's state and joins them with ", ", and shows empty
     * text if that path is null.
     */
    fun updateAttendees(event: CalendarEvent?) {
        if (event != null && !event.attendeeEmails.isEmpty()) {
            binding.attendees.visibility = View.VISIBLE
            binding.attendees.setContent {
                val attendeeEmails = requireValue(viewModel.state).roomMeeting?.calendarEvent?.attendeeEmails
                BasicText(text = attendeeEmails?.joinToString(", ") ?: "")
            }
        } else {
            binding.attendees.visibility = View.GONE
        }
    }

    /**
     * ImageSpan sizes and draws the drawable by its bounds, so they are set to the chip's
     * intrinsic size; without them the chip would take no space.
     */
    fun createAmenitySpan(paddingPx: Int, text: String): ImageSpan {
        val chip = ChipDrawable.createFromResource(requireContext(), R.xml.chip_drawable)
        chip.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        chip.setText(text)
        chip.setBounds(0, 0, chip.intrinsicWidth, chip.intrinsicHeight)
        return ImageSpan(chip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFragmentRoot)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_room, container, false)
        // missingId is moved forward before each lookup, so the exception below names the first
        // required view not found.
        var missingId = R.id.amenities
        val amenities = ViewBindings.findChildViewById<TextView>(view, R.id.amenities)
        if (amenities != null) {
            missingId = R.id.attendees
            val attendees = ViewBindings.findChildViewById<ComposeView>(view, R.id.attendees)
            if (attendees != null) {
                missingId = R.id.book_button
                val bookButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.book_button)
                if (bookButton != null) {
                    missingId = R.id.book_layout
                    val bookLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.book_layout)
                    if (bookLayout != null) {
                        missingId = R.id.duration_button
                        val durationButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.duration_button)
                        if (durationButton != null) {
                            missingId = R.id.check_in_button
                            val checkInButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.check_in_button)
                            if (checkInButton != null) {
                                missingId = R.id.close
                                val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close)
                                if (close != null) {
                                    missingId = R.id.meeting_time
                                    val meetingTime = ViewBindings.findChildViewById<TextView>(view, R.id.meeting_time)
                                    if (meetingTime != null) {
                                        missingId = R.id.meeting_button
                                        val meetingButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.meeting_button)
                                        if (meetingButton != null) {
                                            missingId = R.id.floor_name
                                            val floorName = ViewBindings.findChildViewById<TextView>(view, R.id.floor_name)
                                            if (floorName != null) {
                                                missingId = R.id.extend_button
                                                val extendButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.extend_button)
                                                if (extendButton != null) {
                                                    missingId = R.id.divider_2
                                                    val divider = ViewBindings.findChildViewById<View>(view, R.id.divider_2)
                                                    if (divider != null) {
                                                        missingId = R.id.room_sheet_dialog
                                                        // This view must exist, but it is not kept in the
                                                        // binding.
                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.room_sheet_dialog) != null) {
                                                            missingId = R.id.room_name
                                                            val roomName = ViewBindings.findChildViewById<TextView>(view, R.id.room_name)
                                                            if (roomName != null) {
                                                                // The root NestedScrollView fills both the root slot
                                                                // and the roomSheet slot of the binding.
                                                                val roomSheet = view as NestedScrollView
                                                                missingId = R.id.content_2
                                                                val content = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_2)
                                                                if (content != null) {
                                                                    missingId = R.id.progress_bar_10
                                                                    val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.progress_bar_10)
                                                                    if (progressBar != null) {
                                                                        missingId = R.id.status
                                                                        val status = ViewBindings.findChildViewById<TextView>(view, R.id.status)
                                                                        if (status != null) {
                                                                            missingId = R.id.handle
                                                                            val handle = ViewBindings.findChildViewById<View>(view, R.id.handle)
                                                                            if (handle != null) {
                                                                                binding = ScheduleBinding(
                                                                                    roomSheet, amenities, attendees, bookButton, bookLayout,
                                                                                    durationButton, checkInButton, close, meetingTime, meetingButton,
                                                                                    floorName, extendButton, divider, roomName, roomSheet,
                                                                                    content, progressBar, status, handle
                                                                                )
                                                                                return binding.root
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        setupDialog(binding.roomSheet) { dismiss() }
        // The action buttons only forward to the view model, and the resulting state comes back
        // through the observer below.
        binding.bookButton.setOnClickListener { viewModel.bookRoom() }
        binding.checkInButton.setOnClickListener { viewModel.checkIn() }
        binding.meetingButton.setOnClickListener { viewModel.endMeeting() }
        binding.extendButton.setOnClickListener { viewModel.extendMeeting() }
        binding.close.setOnClickListener { dismiss() }

        // The observer is tied to the view lifecycle, so redraws stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, ::bindState)

        // navArgs reads the fragment arguments lazily, on first access inside the intent below.
        val args by navArgs<RoomSheetDialogArgs>()
        viewModel.onIntent(
            InitArgumentsIntent(
                floor = args.floor,
                interval = args.interval,
                room = args.room,
            )
        )

        logScreenDisplayed(
            viewModel.analytics,
            "map_details_rooms",
            requireValue(toolbarViewModel.state).mapToolbarMode.analyticsName
        )
    }
}
