/*
 * Shows a bottom-sheet dialog over the map for one desk: its name, floor and neighborhood, amenity
 * chips, current and upcoming reservations, and one or two buttons whose labels and actions depend
 * on the desk's ownership. onCreateView builds ScheduleBinding by hand, and onViewCreated
 * configures the sheet, wires the clicks, observes the desk-sheet and time-range states, then
 * sends InitArgumentsIntent built from the navigation arguments. Each new DeskSheetState goes
 * through updateDeskState, which picks a layout by ownership and fills it through bindDeskHeader,
 * bindAmenities and loadReservations. The click handlers read that same state at click time to
 * choose which intent to send. The map filter view model is owned by the map's primary navigation
 * fragment, so the reservation and desk ids written here reach the map.
 */
package com.mireno.app.ui.screens.maps.dialog.desk

import app.autosignin.adapter.BaseListAdapter
import app.autosignin.adapter.SubTitleItem
import app.models.parcelable.Amenity
import app.analytics2.AnalyticsTracker
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.toolbar.ButtonStyle
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.timerange.TimeRangeView
import com.mireno.app.ui.views.timerange.TimeRangeViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.data.legacy.models.maps.MapReservation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.ChipDrawable
import app.databinding.ScheduleBinding
import desksheet.BaseBottomSheetDialog
import app.desk.sheet.ChooseDeskIntent
import app.desk.sheet.CoworkerItem
import app.desk.sheet.DeskOwnership
import app.desk.sheet.DeskSheetDialogArgs
import desksheet.DeskSheetDialogDirections
import app.desk.sheet.DeskSheetState
import app.desk.sheet.FetchUserReservationsIntent
import app.desk.sheet.SetBookingIntervalIntent
import app.listeners.ScheduleType
import app.desk.sheet.InitArgumentsIntent
import app.autosignin.adapter.ListItem
import app.desk.sheet.ReleaseDeskIntent
import app.desk.sheet.ReservationActionHandler
import app.desk.sheet.SitAtDeskIntent
import app.desk.sheet.SitNearbyIntent
import java.util.Date
import app.account.SessionManager2
import app.resources.GeneralUtils.isNumeric
import app.util2.logScreenDisplayed
import app.core4.formatMediumDate as formatDateMedium
import app.core4.isToday
import com.mireno.data.core.models.overlaps
import app.core4.requireValue
import app.core.setAnalyticsTag

/**
 * The binding is set only in onCreateView, and every bind helper and updateDeskState write through
 * it, so none of them may run before the view exists.
 */
class DeskSheetDialog : BaseBottomSheetDialog() {
  /**
   * Reads the navigation arguments lazily and the toolbar state at call time, then logs the
   * "map_details_desks" screen with the toolbar mode's analytics key and the deep-link flag. A
   * null tracker logs nothing.
   */
  override fun trackView(analytics: AnalyticsTracker?, viewName: String) {
    val args by navArgs<DeskSheetDialogArgs>()
    val state =
      toolbarViewModel.state.requireValue()
    analytics?.logScreenDisplayed("map_details_desks", state.mapToolbarMode.analyticsKey, args.isDeepLink)
  }

  /**
   * Kotlin throws UninitializedPropertyAccessException if this is read before onCreateView assigns
   * it.
   */
  lateinit var binding: ScheduleBinding

  val deskSheetViewModel by viewModels<DeskSheetViewModel>()
  val mapFeaturesViewModel by viewModels<MapFeaturesViewModel>()
  /**
   * Scoped to the primary navigation fragment of the parent's child fragment manager, not to this
   * dialog, so the filter state read and written here is that fragment's. The !! throws when there
   * is no primary navigation fragment.
   */
  val mapFilterViewModel by viewModels<MapFilterViewModel>({ requireParentFragment().childFragmentManager.primaryNavigationFragment!! })
  private val toolbarViewModel by viewModels<MapToolbarComponentViewModel>()
  private val timeRangeViewModel by viewModels<TimeRangeViewModel>()

  /**
   * Holds the subtitles and the reservation currently on the desk; loadReservations fills it.
   */
  private val deskInfoAdapter = BaseListAdapter()
  /**
   * Holds the upcoming reservations as CoworkerItems; loadReservations fills it.
   */
  private val reservationsAdapter = BaseListAdapter()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // DialogFragment only applies setStyle before the dialog is created, which is why it runs in
    // onCreate.
    setStyle(STYLE_NORMAL, R.style.ui_action_lambda)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.sheet_desk, container, false)
    // Id of the first required child view that could not be found
    var missingId = R.id.amenities
    // Each lookup first records its id in missingId, so when one returns null, return@run leaves
    // the block and the throw below names the view that was not found.
    run {
      val amenitiesText = ViewBindings.findChildViewById<TextView>(view, R.id.amenities) ?: return@run
      missingId = R.id.close
      val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.close) ?: return@run
      missingId = R.id.desk_label
      val deskLabel = ViewBindings.findChildViewById<TextView>(view, R.id.desk_label) ?: return@run
      missingId = R.id.desk_number_text
      val deskNumberText = ViewBindings.findChildViewById<TextView>(view, R.id.desk_number_text) ?: return@run
      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      val deskSheet = view as ConstraintLayout
      missingId = R.id.floor_name
      val floorText = ViewBindings.findChildViewById<TextView>(view, R.id.floor_name) ?: return@run
      missingId = R.id.reservations_list
      val reservationsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.reservations_list) ?: return@run
      missingId = R.id.sitting_here_text
      val sittingHereText = ViewBindings.findChildViewById<TextView>(view, R.id.sitting_here_text) ?: return@run
      missingId = R.id.action_button_2
      val primaryButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.action_button_2) ?: return@run
      missingId = R.id.reservation_date_text
      val reservationDateText = ViewBindings.findChildViewById<TextView>(view, R.id.reservation_date_text) ?: return@run
      missingId = R.id.divider_2
      val reservationsDivider = ViewBindings.findChildViewById<View>(view, R.id.divider_2) ?: return@run
      missingId = R.id.room_sheet_dialog
      val reservationDateLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.room_sheet_dialog) ?: return@run
      missingId = R.id.title_2
      val timeRangeLabel = ViewBindings.findChildViewById<TextView>(view, R.id.title_2) ?: return@run
      missingId = R.id.desk_info_list
      val deskInfoList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.desk_info_list) ?: return@run
      missingId = R.id.secondary_button
      val secondaryButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.secondary_button) ?: return@run
      missingId = R.id.sheet_content
      val sheetContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.sheet_content) ?: return@run
      missingId = R.id.time_range_view
      val timeRangeView = ViewBindings.findChildViewById<TimeRangeView>(view, R.id.time_range_view) ?: return@run
      missingId = R.id.handle
      val dragHandle = ViewBindings.findChildViewById<View>(view, R.id.handle) ?: return@run
      // The root ConstraintLayout fills both the first and the sixth constructor slot.
      binding = ScheduleBinding(
        deskSheet, amenitiesText, closeButton, deskLabel, deskNumberText,
        deskSheet, floorText, reservationsList, sittingHereText, primaryButton,
        reservationDateText, reservationsDivider, reservationDateLayout, timeRangeLabel, deskInfoList,
        secondaryButton, sheetContent, timeRangeView, dragHandle
      )
      return binding.root
    }
    // Only reached when a lookup returned null; missingId then holds the id of the first view that
    // was not found.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The sheet draws its own panel: the window behind it is clear, so the map shows above the sheet.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    // The sheet opens fully expanded with this layout shown.
    binding.filterLayout.visibility = View.VISIBLE
    sheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED

    // Makes the peek height equal to the panel's measured height. Before layout the height would
    // be zero, so the block waits until the panel is laid out.
    whenLaidOut(binding.panelLayout) {
      sheetBehavior().peekHeight = binding.panelLayout.height
    }

    binding.titleView.setOnClickListener {
      // Opens the amenities screen with the current desk's amenities. When the state has no desk,
      // it passes an empty array.
      findNavController().navigate(DeskSheetDialogDirections.actionAmenities(deskSheetViewModel.deskStateLiveData.requireValue().desk?.amenities.orEmpty().toTypedArray()))
    }

    sheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    // Half-expanded is 20% of the parent's height. With hiding off, the sheet can't be dragged
    // away, and with skipCollapsed off it can still settle at the peek height.
    sheetBehavior().halfExpandedRatio = .2f
    sheetBehavior().isHideable = false
    sheetBehavior().skipCollapsed = false

    // Posts a second peek-height update after the current layout pass; updateDeskState calls this
    // again whenever the content changes.
    postSheetLayout()

    binding.primaryButton.setOnClickListener {
      // The intent is chosen from the ownership at click time, so it follows the latest state even
      // if the buttons were bound for an earlier one.
      when (deskSheetViewModel.deskStateLiveData.requireValue().ownership) {
        DeskOwnership.SITTING -> {
          deskSheetViewModel.handleAction(SitAtDeskIntent)
        }

        DeskOwnership.NOT_OWNED -> {
          deskSheetViewModel.handleAction(SitNearbyIntent)
        }

        // Same intent as NOT_OWNED; only the button label set in updateDeskState differs.
        DeskOwnership.SITTING_NEARBY, DeskOwnership.EMPTY -> {
            deskSheetViewModel.handleAction(SitNearbyIntent)
        }

        DeskOwnership.SITTING_CHOOSING -> {
          deskSheetViewModel.handleAction(ChooseDeskIntent)
        }

        // Edit desk: the map keeps the user's reservation of this desk active, so the desk sheet
        // opened next moves it there (changedReservation) instead of booking another.
        DeskOwnership.OWNED, DeskOwnership.USER -> {
          val desk = deskSheetViewModel.deskStateLiveData.requireValue().desk
          // When there is no desk or findUserReservation finds nothing, the click does nothing and
          // the sheet stays open.
          val reservation = desk?.let { deskSheetViewModel.deskRepository.findUserReservation(it) }
          if (desk != null && reservation != null) {
            // copy keeps every other filter field. navigateUp then closes the sheet, so the map
            // shows with this reservation and desk active.
            mapFilterViewModel.state.value = mapFilterViewModel.state.requireValue().copy(activeReservationId = reservation.id, activeDeskId = desk.deskId)
            findNavController().navigateUp()
          }
        }

        else -> {
        }
      }
    }

    binding.secondaryButton.setOnClickListener {
      // Mirrors the label choice in updateDeskState: release when canRelease holds, otherwise sit
      // nearby. When neither is allowed the button is hidden there, so the handler is not
      // reachable.
      when (deskSheetViewModel.deskStateLiveData.requireValue().ownership) {
        DeskOwnership.NOT_OWNED -> {
          deskSheetViewModel.handleAction(SitNearbyIntent)
        }

        DeskOwnership.OWNED, DeskOwnership.USER -> {
          if (deskSheetViewModel.canRelease()) {
            deskSheetViewModel.handleAction(ReleaseDeskIntent)
          } else {
            deskSheetViewModel.handleAction(SitNearbyIntent)
          }
        }

        else -> {
        }
      }
    }

    // The close icon only pops this sheet; it sends no intent.
    binding.iconView.setOnClickListener {
      findNavController().navigateUp()
    }

    (binding.timeRangeView as TimeRangeView).setClickFragmentManager(childFragmentManager)

    (binding.listView as RecyclerView).adapter = deskInfoAdapter
    (binding.scrollView as RecyclerView).adapter = reservationsAdapter

    // One handler serves both lists, so clicks in the info list and the upcoming list reach the
    // same code with this dialog.
    val reservationActionHandler = ReservationActionHandler(this)
    reservationsAdapter.itemListener = reservationActionHandler
    deskInfoAdapter.itemListener = reservationActionHandler

    // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and never write to a
    // stale binding.
    deskSheetViewModel.deskStateLiveData.observe(viewLifecycleOwner) { state ->
      updateDeskState(this, state)
    }

    timeRangeViewModel.getStateLiveData().observe(viewLifecycleOwner) {
      // A confirmed range becomes the sheet's booking range; reserving stays off while it overlaps a taken one.
      if (it.type == ScheduleType.CONFIRM) {
        val timeRangeView = binding.timeRangeView as TimeRangeView
        // The view is updated first, because the enable check and both intents below all read
        // selectedInterval back from it.
        timeRangeView.selectedInterval = it.selectedInterval
        timeRangeView.updateLabel()
        // Reserving is enabled only when no greyed-out interval overlaps the newly chosen range.
        binding.primaryButton.isEnabled = timeRangeView.greyedOutIntervals.none { taken -> taken.overlaps(timeRangeView.selectedInterval) }
        deskSheetViewModel.deskStateLiveData.requireValue().desk?.let { desk ->
          deskSheetViewModel.handleAction(FetchUserReservationsIntent(desk, timeRangeView.selectedInterval))
        }
        // Sent after the user's reservations are fetched for the same range, so the view model
        // stores the range the fetch used.
        deskSheetViewModel.handleAction(SetBookingIntervalIntent(timeRangeView.selectedInterval))
      }
    }

    // These read the arguments this sheet was opened with.
    val args by navArgs<DeskSheetDialogArgs>()
    val desk = args.deskId
    val interval = args.interval
    val editingReservationId = args.editingReservationId
    // The map opened for a reservation (public_maps_graph) names its desk in the filter: picking another moves it.
    mapFilterViewModel.state.requireValue().activeDeskId?.let { reservedDeskId ->
      if (editingReservationId != null) deskSheetViewModel.changedReservation = editingReservationId to reservedDeskId
    }
    // The deep-link flag passed here is what the view model's state later reports to the second
    // screen log below.
    val isDeepLink = args.isDeepLink
    val showEmployeeSchedule = args.showEmployeeSchedule
    // Sent after the observers above are attached and after changedReservation is set, so the
    // state this intent produces reaches updateDeskState and the view model already knows which
    // reservation to move.
    deskSheetViewModel.handleAction(
      InitArgumentsIntent(
        interval,
        desk,
        editingReservationId,
        isDeepLink,
        showEmployeeSchedule
      )
    )

    // Reads the toolbar mode and deep-link flag from the view models' current values, so the view
    // model state must already hold a value when this line runs.
    deskSheetViewModel.analytics.logScreenDisplayed(
      "map_details_desks", (toolbarViewModel.state.requireValue()).mapToolbarMode.analyticsKey,
      (deskSheetViewModel.deskStateLiveData.requireValue()).isDeepLink
    )
  }

  /**
   * A read-only layout with no action buttons, time picker or content area. Only the name, floor,
   * amenities and the current-reservation list can show.
   */
  private fun bindDeskForSitting(desk: MapDesk, isAmenityListExpanded: Boolean) {
    bindDeskHeader(desk)
    bindAmenities(desk, isAmenityListExpanded)
    binding.primaryButton.visibility = View.GONE
    binding.secondaryButton.isVisible = false
    binding.contentView.visibility = View.GONE
    binding.captionView.visibility = View.GONE

    loadReservations(desk)
    // Overrides the info-list visibility loadReservations just set: it shows only when desks can
    // be selected, the repository is online and the desk has reservations.
    binding.listView.visibility = if (deskSheetViewModel.featureConfigManager.canSelectDesk() && deskSheetViewModel.deskRepository.isOnline() && desk.reservations.isNotEmpty()) View.VISIBLE else View.GONE
    binding.scrollView.visibility = View.GONE
    binding.timeRangeView.visibility = View.GONE
    binding.divider.isVisible = desk.reservations.isNotEmpty()
  }

  private fun bindDeskHeader(desk: MapDesk) {
    binding.dateView.visibility = View.VISIBLE
    // A purely numeric name such as "12" goes into a format string; any other name is shown as it
    // is.
    binding.dateView.text = if (isNumeric(desk.deskName)) {
      resources.getString(R.string.desk_sheet_dialog_name, desk.deskName)
    } else desk.deskName

    val floorName = if (isNumeric(desk.floorName)) {
      resources.getString(R.string.desk_sheet_dialog_name_2, desk.floorName)
    } else desk.floorName
    // Left null when neighborhoods are switched off, so only the floor can show.
    val neighborhoodName: String? = if (deskSheetViewModel.featureConfigManager.showNeighborhoods()) {
      desk.neighborhoodName
    } else null

    val fontId = R.font.map_marker_renderer_typeface
    // Loads the font resource synchronously on this thread.
    val typeFace = ResourcesCompat.getFont(requireContext(), fontId)
    binding.descriptionView.run {
      setTypeface(typeFace, Typeface.NORMAL)
      visibility = View.VISIBLE
      when {
        // Both parts present gives the combined string, then floor only, then neighborhood only; a
        // blank floor with no neighborhood hides the line.
        floorName.isNotBlank() && neighborhoodName != null && neighborhoodName.isNotBlank() -> text =
          getString(
            R.string.visitor_sheet_view_holder_string,
            floorName,
            neighborhoodName
          )

        floorName.isNotBlank() -> text = floorName

        neighborhoodName != null && neighborhoodName.isNotBlank() -> text = neighborhoodName
        else -> visibility = View.GONE
      }
    }
  }

  private fun bindAmenities(desk: MapDesk, isAmenityListExpanded: Boolean) {
    // Chips show only when the desk has amenities and the desks feature configuration enables
    // amenities; otherwise the line is hidden.
    if (desk.amenities.isNotEmpty() && deskSheetViewModel.featureConfigManager.state.desksFeatureConfiguration.amenities) {
      // Sorted by name length, then alphabetically, so the shortest chips come first and the most
      // fit before the overflow count chip is needed. For example, "Dock", "Lamp", "Monitor" come
      // out in that order.
      val amenities = desk.amenities.sortedWith(compareBy<Amenity>({ it.name.length }, { it.name }))

      binding.titleView.visibility = View.VISIBLE
      // Before the first layout the view's width is zero, so the screen width minus twice a
      // dimension resource is used instead.
      val availableWidth = if (binding.titleView.width > 0) binding.titleView.width else {
        resources.displayMetrics.widthPixels - 2 * resources.getDimensionPixelSize(R.dimen.map_filter_selector_list_id)
      }

      val builder = SpannableStringBuilder()
      val chipSpanPadding = resources.getDimensionPixelOffset(R.dimen.attendance_card_view_id)
      // Adding 0.5 before toInt rounds a non-negative width to the nearest pixel, for example 7.6
      // becomes 8.
      val spaceWidth = (0.5f + binding.titleView.paint.measureText(" ")).toInt()
      // The running width starts at the width of a count chip for the full amenity count. This
      // keeps room for the overflow chip, so the last amenity that fits still leaves space for it.
      var currentWidthSum = createChipSpan(chipSpanPadding, getString(R.string.desk_sheet_dialog_current_width_sum, amenities.size)).drawable.intrinsicWidth
      var currentIndex = 0

      for ((index, amenity) in amenities.withIndex()) {
        val amenityName = amenity.name
        val amenitySpan = createChipSpan(chipSpanPadding, amenityName)
        currentWidthSum += spaceWidth + amenitySpan.drawable.intrinsicWidth

        // In the collapsed list, the first amenity that makes the width reach availableWidth is
        // replaced by a count chip for it and every amenity after it. With 5 amenities and
        // overflow at index 3, the count is 5 - 3 = 2.
        if (!isAmenityListExpanded && availableWidth <= currentWidthSum) {
          val countString = getString(R.string.desk_sheet_dialog_current_width_sum, (amenities.size - index))
          val countSpan = createChipSpan(chipSpanPadding, countString)
          builder.append(countString)
          // The count chip covers only the count text just appended at currentIndex, which is
          // where the previous name and its space ended.
          builder.setSpan(countSpan, currentIndex, currentIndex + countString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          break
        }

        builder.append(amenityName)
        builder.append(" ")
        // The span covers the name but not the trailing space, and currentIndex then moves past
        // both. After "Dock" (4 characters) the next name starts at 5.
        builder.setSpan(amenitySpan, currentIndex, currentIndex + amenityName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        currentIndex += amenityName.length + 1 // + 1 for space
      }

      binding.titleView.text = builder
    } else {
      binding.titleView.visibility = View.GONE
    }
  }

  private fun createChipSpan(padding: Int, text: String) =
    ChipDrawable.createFromResource(requireContext(), R.xml.desk_sheet_dialog_text).run {
      setPadding(padding, padding, padding, padding)
      this.text = text
      // ImageSpan sizes and draws from the drawable's bounds, so the bounds must be set or the
      // chip would take no space.
      setBounds(0, 0, intrinsicWidth, intrinsicHeight)
      ImageSpan(this)
    }

  private fun loadReservations(desk: MapDesk) {
      // Prefers the reservations of the matching desk feature from the map features state; when no
      // feature has this desk id, the passed desk's own reservations are used.
      val deskFeature = (mapFeaturesViewModel.featuresLiveData.requireValue()).mapFeatures.filterIsInstance<DeskMapFeature>().find { it.desk.deskId == desk.deskId }
      val mutableReservationsList = (deskFeature?.desk ?: desk).reservations.toMutableList()

      // The info list is cleared first so items from the previous state don't stay visible while
      // the new ones are built.
      deskInfoAdapter.submitList(listOf())
      val coworkerInfoItems = mutableListOf<ListItem>()
      // Without an active interval in the filter, a default Interval() is used.
      val interval = mapFilterViewModel.state.requireValue().activeInterval ?: Interval()
      // For a partial-day interval, the current reservation is the first one overlapping that
      // interval. Otherwise it is the first one whose interval contains the present moment.
      val end = if (interval.isPartialDay) {
        mutableReservationsList.firstOrNull { it.interval()?.overlaps(interval) == true }
      } else {
        mutableReservationsList.firstOrNull { it.interval()?.contains(Date()) == true }
      }

      var startTime = interval.date
      // userManager must be a SessionManager2 here, or the cast throws ClassCastException.
      val user = (deskSheetViewModel.userManager as SessionManager2).requireUser()

      // With no reservations, desk selection off or the repository offline, both lists are emptied
      // and hidden. Nothing has been added to coworkerInfoItems yet, so the info list gets an
      // empty list.
      if (mutableReservationsList.isEmpty() || !deskSheetViewModel.featureConfigManager.canSelectDesk() || !deskSheetViewModel.deskRepository.isOnline()) {
        reservationsAdapter.submitList(listOf())
        binding.scrollView.isVisible = false
        binding.listView.visibility =
          if (coworkerInfoItems.isEmpty()) View.GONE else View.VISIBLE
        deskInfoAdapter.submitList(coworkerInfoItems)
        return
      }

      val currentInterval = mapFilterViewModel.currentInterval()

      // The current reservation heads the info list under its own subtitle, and the upcoming list
      // then starts at its end date, or at the interval's date when it has none.
      if (end != null) {
        startTime = end.endDate() ?: startTime
        coworkerInfoItems.add(SubTitleItem(getString(R.string.desk_sheet_dialog_subtitle)))
        // The current reservation is matched to the signed-in user by employee email. The user's
        // own booking is built with the user; any other is built with its employee.
        val item = if (end.employee?.email == user.email) {
          CoworkerItem(
            reservation = end,
            desk = desk,
            user = user,
            isAllDay = end.isAllDay(currentInterval),
            showPartialDay = deskSheetViewModel.featureConfigManager.showPartialDays(),
            showNeighborhood = deskSheetViewModel.featureConfigManager.showNeighborhoods()
          )
        } else {
          CoworkerItem(
            reservation = end,
            desk = desk,
            employee = end.employee,
            isAllDay = end.isAllDay(currentInterval),
            showPartialDay = deskSheetViewModel.featureConfigManager.showPartialDays(),
            showNeighborhood = deskSheetViewModel.featureConfigManager.showNeighborhoods()
          )
        }
        coworkerInfoItems.add(item)
        // Removed so it is not listed again among the upcoming reservations.
        mutableReservationsList.remove(end)
      }

      // trimAndSort picks and orders the reservations from startTime onward; those are removed
      // from the working list before they are turned into items.
      val upcomingReservations =
        with(MapReservation) { mutableReservationsList.trimAndSort(startTime) }
      if (upcomingReservations.isNotEmpty()) {
        mutableReservationsList.removeAll(upcomingReservations)

        val coworkerItems = mutableListOf<CoworkerItem>()
        upcomingReservations.forEach {
          // Upcoming reservations are matched to the user by userEmail, not by the employee's
          // email as above.
          if (it.userEmail == user.email) {
            coworkerItems += CoworkerItem(
              reservation = it,
              desk = desk,
              user = user,
              isAllDay = it.isAllDay(currentInterval),
              showPartialDay = deskSheetViewModel.featureConfigManager.showPartialDays(),
              showNeighborhood = deskSheetViewModel.featureConfigManager.showNeighborhoods()
            )
          } else {
            val employee = it.employee
            // Another person's reservation with no employee gets no item.
            if (employee != null)
              coworkerItems += CoworkerItem(
                reservation = it,
                desk = desk,
                employee = employee,
                isAllDay = it.isAllDay(currentInterval),
                showPartialDay = deskSheetViewModel.featureConfigManager.showPartialDays(),
                showNeighborhood = deskSheetViewModel.featureConfigManager.showNeighborhoods()
              )
          }
        }
        // The second subtitle goes into the info list, above the upcoming list, only when at least
        // one upcoming item exists.
        if (coworkerItems.isNotEmpty()) {
          coworkerInfoItems.add(SubTitleItem(getString(R.string.desk_sheet_dialog_subtitle_2)))
        }

        reservationsAdapter.submitList(coworkerItems)
        // The upcoming list shows only when it has items. When trimAndSort returns nothing, its
        // visibility stays as it was.
        binding.scrollView.isVisible = coworkerItems.isNotEmpty()
      }

      binding.listView.visibility = if (coworkerInfoItems.isNotEmpty()) View.VISIBLE else View.GONE
      deskInfoAdapter.submitList(coworkerInfoItems)
    }

  /**
   * Posting waits until the panel is laid out with its new content, so the peek height follows the
   * panel's new height.
   */
  private fun postSheetLayout() {
    binding.panelLayout.post {
      sheetBehavior().peekHeight = binding.panelLayout.height
    }
  }

  /** The behavior of the dialog's bottom sheet, set when the base class creates the dialog. */
  private fun sheetBehavior(): BottomSheetBehavior<*> = bottomSheetBehavior

  /** Runs [block] once [view] has been laid out (at once when it already is). */
  private fun whenLaidOut(view: View, block: () -> Unit) {
    // isLaidOut is true once the view has been laid out since it was last attached; otherwise the
    // block is posted to run after layout.
    if (view.isLaidOut) block() else view.post { block() }
  }

  companion object {
    /**
     * Static so it can be called with the dialog passed in; the desk-state observer calls it on
     * every state change.
     */
    @JvmStatic
    fun updateDeskState(dialog: DeskSheetDialog, state: DeskSheetState) {
      // A state without ownership is treated as an error and throws instead of leaving the sheet
      // half bound.
      val ownership = state.ownership ?: throw IllegalStateException("Desk ownership was not found when refreshing view")
      val desk = state.desk
      val isAmenityListExpanded = state.isAmenityListExpanded
      // The view model's ownership (EMPTY .. INACCESSIBLE) shares the sheet's layouts: the user's
      // desk that of OWNED, a free desk the booking layout of SITTING_NEARBY, a coworker's or an
      // anonymous desk the read-only SITTING layout, an inaccessible desk that of SITTING_CHOOSING.
      when (ownership) {
        DeskOwnership.OWNED, DeskOwnership.USER -> {
          if (desk == null) throw IllegalStateException("No desk provided?")
          dialog.postSheetLayout()
          dialog.binding.primaryButton.style = ButtonStyle.PRIMARY
          dialog.binding.primaryButton.text = dialog.getString(R.string.desk_sheet_dialog_text_2)
          dialog.binding.primaryButton.contentDescription = dialog.getString(R.string.desk_sheet_dialog_text_2)
          dialog.binding.primaryButton.isEnabled = true
          dialog.binding.primaryButton.setAnalyticsTag("edit_desk")
          // The edit button shows only when desk editing is enabled; its click hands the
          // reservation back to the map.
          dialog.binding.primaryButton.visibility = if (dialog.deskSheetViewModel.featureConfigManager.canEditDesk()) {
            View.VISIBLE
          } else View.GONE
          dialog.binding.secondaryButton.style = ButtonStyle.SECONDARY
          // Release takes priority over sit nearby; when neither is allowed, the text is null and
          // the button is hidden below.
          val secondaryText = when {
            dialog.deskSheetViewModel.canRelease() -> {
              dialog.getString(R.string.reservation_component_view_model_2)
            }

            dialog.deskSheetViewModel.featureConfigManager.canSitNearby() -> {
              dialog.getString(R.string.desk_sheet_dialog)
            }

            else -> null
          }
          dialog.binding.secondaryButton.text = secondaryText
          dialog.binding.secondaryButton.contentDescription = secondaryText
          dialog.binding.secondaryButton.isEnabled = true
          // The tag stays "sit_nearby" even when the button reads as release.
          dialog.binding.secondaryButton.setAnalyticsTag("sit_nearby")
          dialog.binding.secondaryButton.isVisible = secondaryText != null

          dialog.binding.iconView.setAnalyticsTag("cancel")

          dialog.bindDeskHeader(desk)

          dialog.binding.timeRangeView.visibility = View.GONE

          dialog.bindAmenities(desk, isAmenityListExpanded)
          dialog.binding.contentView.visibility = View.GONE
          dialog.binding.captionView.visibility = View.GONE

          dialog.loadReservations(desk)
        }

        DeskOwnership.NOT_OWNED -> {
          if (desk == null) throw IllegalStateException("No desk provided?")
          dialog.postSheetLayout()
          dialog.binding.primaryButton.style = ButtonStyle.PRIMARY
          dialog.binding.primaryButton.text = dialog.getString(R.string.desk_sheet_dialog_text_3)
          dialog.binding.primaryButton.contentDescription = dialog.getString(R.string.desk_sheet_dialog_text_3)
          dialog.binding.primaryButton.isEnabled = true
          dialog.binding.primaryButton.setAnalyticsTag("sit_nearby")
          // Sit nearby is the only action offered, and it is hidden when sitting nearby is
          // disabled.
          dialog.binding.primaryButton.visibility = if (dialog.deskSheetViewModel.featureConfigManager.canSitNearby()) {
            View.VISIBLE
          } else View.GONE
          dialog.binding.secondaryButton.isVisible = false

          dialog.binding.iconView.setAnalyticsTag("cancel_sit_nearby")

          dialog.bindDeskHeader(desk)

          dialog.binding.timeRangeView.visibility = View.GONE

          dialog.bindAmenities(desk, isAmenityListExpanded)
          dialog.binding.contentView.visibility = View.GONE
          dialog.binding.captionView.visibility = View.GONE

          dialog.loadReservations(desk)
        }

        DeskOwnership.SITTING_NEARBY, DeskOwnership.EMPTY -> {
          val desk = state.desk ?: throw IllegalStateException("No desk provided?")
          // This layout books the desk, so it needs both a desk and a booking interval and throws
          // without either.
          val interval = state.bookingInterval ?: throw IllegalStateException("No interval provided?")
          dialog.postSheetLayout()

          // When sitting nearby is disabled, the same desk falls back to the read-only layout.
          if (!dialog.deskSheetViewModel.featureConfigManager.canSitNearby()) {
            dialog.bindDeskForSitting(desk, isAmenityListExpanded)
          } else {
            // Expansion is posted so it runs after the new content has been laid out.
            dialog.binding.filterLayout.post {
              dialog.sheetBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
            }

            dialog.binding.iconView.setAnalyticsTag("cancel_change_desk")
            dialog.binding.primaryButton.style = ButtonStyle.PRIMARY
            dialog.binding.primaryButton.text = dialog.getString(R.string.desk_sheet_dialog_text)
            dialog.binding.primaryButton.contentDescription = dialog.getString(R.string.desk_sheet_dialog_text)
            dialog.binding.primaryButton.isEnabled = true
            dialog.binding.primaryButton.setAnalyticsTag("confirm_desk_selection")
            dialog.binding.primaryButton.visibility = View.VISIBLE
            dialog.binding.secondaryButton.isVisible = false

            dialog.bindDeskHeader(desk)

            dialog.bindAmenities(desk, isAmenityListExpanded)
            dialog.binding.contentView.visibility = View.VISIBLE
            (dialog.binding.headerView as TextView).text = formatDateMedium(interval.date)

            // The time picker's day bounds come from the filter's current interval, then its
            // active interval, then the booking interval itself.
            val mapFilterState = dialog.mapFilterViewModel.currentInterval()
              ?: dialog.mapFilterViewModel.state.requireValue().activeInterval ?: interval
            val user = (dialog.deskSheetViewModel.userManager as SessionManager2).requireUser()

            val timeRangeIntervals: MutableList<Interval> = mutableListOf()
            // Only other people's reservations are greyed out, so the user's own booking never
            // blocks the range chosen for it.
            desk.reservations.filter { it.userEmail != user.email }.mapNotNullTo(timeRangeIntervals) { it.interval() }

            val timeRange = (dialog.binding.timeRangeView as TimeRangeView).apply {
              // The primary button was just made visible, so the picker's visibility rests only on
              // whether partial days are shown.
              visibility = if (dialog.binding.primaryButton.isVisible && dialog.deskSheetViewModel.featureConfigManager.showPartialDays()) {
                View.VISIBLE
              } else View.GONE
              startOfDay = mapFilterState.start
              endOfDay = mapFilterState.endDate
              startNow = interval.date.isToday()
              span = 15
              selectedInterval = interval
              greyedOutIntervals = timeRangeIntervals
              updateLabel()
            }

            // The confirm button is enabled only when the starting range overlaps no greyed-out
            // interval; the time-range observer repeats this check for every confirmed range.
            dialog.binding.primaryButton.isEnabled = timeRange.greyedOutIntervals.none { it.overlaps(timeRange.selectedInterval) }

            // Fetches the user's reservations for the range the picker starts with.
            dialog.deskSheetViewModel.handleAction(FetchUserReservationsIntent(desk, timeRange.selectedInterval))

            dialog.loadReservations(desk)
          }
        }

        // Both cases use the read-only layout with no actions.
        DeskOwnership.SITTING_CHOOSING, DeskOwnership.INACCESSIBLE -> {
          val desk = state.desk ?: throw IllegalStateException("No desk provide?")
          dialog.bindDeskForSitting(desk, isAmenityListExpanded)
        }

        // Read-only layout that shows the caption instead of buttons or the time picker.
        DeskOwnership.SITTING, DeskOwnership.COWORKER, DeskOwnership.ANONYMOUS -> {
          val desk = state.desk ?: throw IllegalStateException("No desk provide?")
          dialog.bindDeskHeader(desk)
          dialog.bindAmenities(desk, isAmenityListExpanded)
          dialog.binding.primaryButton.visibility = View.GONE
          dialog.binding.secondaryButton.isVisible = false
          dialog.binding.contentView.visibility = View.GONE
          dialog.binding.captionView.visibility = View.VISIBLE

          dialog.loadReservations(desk)
          // Overrides the visibility loadReservations set: the info list shows whenever the desk
          // has reservations, without the feature or online checks applied there.
          dialog.binding.listView.visibility = if (desk.reservations.isEmpty()) View.GONE else View.VISIBLE
          dialog.binding.scrollView.visibility = View.GONE
          dialog.binding.timeRangeView.visibility = View.GONE
        }

        else -> {
        }
      }
    }
  }
  }
