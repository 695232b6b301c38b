/*
 * Runs the home screen's office card area. For today it shows a ViewPager of cards, and for any
 * other selected day it shows an attendance card drawn with Compose. Construction wires everything
 * at once, so the fragment must already have a view lifecycle owner. After that,
 * OfficeCardEventHandler instances observe the office and attendance states and call back into
 * render, showDate, showCards and the companion's navigate. All actions go through
 * officeCardViewModel's handleCardAction.
 */
package app.home.signin

import android.content.pm.PackageManager
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import app.toolbar.AttendanceStatus
import app.attendance.week.AttendanceWeekComponentState
import app.card.LoadingCard
import app.card.UserDocumentCard
import app.card.VisitCard
import app.core4.dayOfWeekName
import app.core4.isToday
import app.core4.localizedMonthDay
import app.core4.navigateSafely
import app.core4.atTimeZoneOffset as offsetDate
import app.core4.requireValue
import app.databinding.OfficeCardBinding as AnnouncementBinding
import app.home.support.Destination
import app.home.support.HomeToDeskDirections
import app.home.support.MapsArgs
import app.home.support.OfficeCardArgs
import app.home.support.Schedule
import app.home.support.ViewDesk
import app.home.support.WebPage
import app.locationpicker2.CallbackObserver
import app.recycler.CardAdapter
import app.toolbar.AttendanceCardView as attendanceCard
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.HomeViewModel
import com.mireno.app.ui.screens.home.activities.card.CardActivity
import com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.userdocument.UserDocumentActivity
import com.mireno.app.ui.screens.web.WebActivity
import java.util.Date

class OfficeCardComponentHandler(
  val activity: EnvoyActivity,
  val fragment: HomeFragment,
  val binding: AnnouncementBinding,
  val officeCardViewModel: OfficeCardComponentViewModel,
  val attendanceViewModel: AttendanceWeekComponentViewModel,
  val homeViewModel: HomeViewModel
) {
  /** The office card view model (HomeFragment reads it by this name). */
  val viewModel: OfficeCardComponentViewModel get() = officeCardViewModel

  /**
   * Built on first use, which is the showCards call in init. The factory returns Any, so this cast
   * relies on type code 0 yielding a CardAdapter.
   */
  val adapter: CardAdapter by lazy { OfficeCardActionFactory(this, 0).invoke() as CardAdapter }

  /**
   * The page callback is registered first. The current state's cards and today's date are then
   * shown before any observer is attached.
   */
  init {
    binding.viewPager.registerOnPageChangeCallback(ScreenEventObject(this))
    showCards(requireValue(officeCardViewModel.uiStateLiveData).cardList)
    showDate(Date())
    // With no view lifecycle owner, construction fails through error(), which throws
    // IllegalStateException, and no observer is registered.
    fragment.viewLifecycleOwner?.let {
      officeCardViewModel.uiStateLiveData.observe(it, CallbackObserver(OfficeCardEventHandler<OfficeCardComponentState>(this, 2)))
      attendanceViewModel.state.observe(it, CallbackObserver(OfficeCardEventHandler<AttendanceWeekComponentState>(this, 3)))
    } ?: error("No fragment attached to activity.")
  }

  fun emitRetry() {
    officeCardViewModel.handleCardAction(OfficeCardRefreshEvent)
  }

  /**
   * Today gets a fixed label. Any other date is formatted from its weekday name and its localized
   * month and day.
   */
  fun showDate(date: Date) {
    binding.dateText.text =
      if (date.isToday()) {
        activity.getString(R.string.workplace_code_4D5BB75B)
      } else {
        activity.getString(R.string.date_code_7303CEDF, date.dayOfWeekName(), date.localizedMonthDay())
      }
  }

  /**
   * Needs both states: the office state gives the cards and the error flag, and the attendance
   * state's selected date decides between the pager layout and the Compose layout.
   */
  fun render(
    state: OfficeCardComponentState,
    attendance: AttendanceWeekComponentState
  ) {
    with(binding) {
      val preferredWeekDay = attendance.scheduleDayList[attendance.selectedDate]
      val isToday = attendance.selectedDate.isToday()
      val type = state.type
      val swipeRefresh = loadingView
      val errorView = emptyStateView
      val pager = viewPager
      val dateView = dateText
      val compose = composeView
      var error = type == ComponentType.ERROR
      val loading = type == ComponentType.LOADING
      // Empty means a settled state with no cards. An error or loading state never counts as
      // empty, so the pager stays visible then.
      val empty = state.cardList.isEmpty() && !error && !loading

      if (isToday) {
        compose.isVisible = false
        dateView.isVisible = !empty
        pager.isVisible = !empty
        // The empty state view shows exactly when empty is true, the opposite of the pager and the
        // date.
        errorView.isGone = !empty
        when {
          // An error drops the real cards, so showCards puts the single loading placeholder in the
          // pager.
          error -> showCards(emptyList())
          state.cardList.isNotEmpty() -> showCards(state.cardList)
          // Reached for any other empty list, including while loading. It only hides the loading
          // view.
          state.cardList.isEmpty() -> {
            swipeRefresh.isVisible = false
          }
        }
      } else {
        compose.apply {
          isVisible = true
          setContent {
            val viewModel = officeCardViewModel
            // Last selectable date when the booking window is limited
            val bookingEndDate = if (viewModel.featureConfigManager.state.schedulingLimits) {
              val locationRepository = viewModel.officeLocationManager
              val bookingWindowDays = locationRepository.findActiveLocation()?.scheduleLimitOffset?.coerceAtLeast(0)
              val now = Date()
              offsetDate(bookingWindowDays ?: 0, locationRepository.findActiveLocation()?.timeZone, now)
            } else {
              null
            }
            // Clicking a day sends that day's date (null when day is null) and its status to the
            // view model.
            attendanceCard(preferredWeekDay,
              error,
              bookingEndDate,
              { day, status: AttendanceStatus -> officeCardViewModel.handleCardAction(ViewScheduleClickIntent(day?.date, status)) }
            )
          }
        }
        dateView.isVisible = true
        pager.isVisible = false
        errorView.isVisible = false
        swipeRefresh.isVisible = false
      }
    }
  }

  fun showCards(cards: List<VisitCard>) {
    val page = binding.viewPager

    page.setPageTransformer(ViewPagerPageTransformer(page))
    page.offscreenPageLimit = 3
    page.adapter = adapter

    // An empty list never reaches the adapter here. It is replaced by one loading card, so the
    // pager always has a page.
    val items = if (cards.isEmpty()) listOf(LoadingCard.LOADING_CARD) else cards.toList()

    adapter.submitList(items, OfficeCardsCommitCallback(this, items))
    // Jumps to the current index without animation after the new list is submitted.
    page.setCurrentItem(page.currentItem, false)
  }

  companion object {
    /**
     * Opens the screen the destination names and then sends DeskFilters. An unknown destination
     * throws before that step.
     */
    fun navigate(handler: OfficeCardComponentHandler, destination: Destination) {
      val fragment = handler.fragment
      val viewModel = handler.officeCardViewModel
      val activity = handler.activity
      when (destination) {
        is WebPage -> {
          val packageManager = activity.packageManager
          // If the device lacks WebView support the page can't open, so DeleteAccountType is sent
          // instead.
          if (packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            WebActivity.start(fragment = fragment, requestCode = 9421, url = destination.url, isCheckIn = true)
          } else {
            viewModel.handleCardAction(DeleteAccountType)
          }
        }
        is OfficeCardArgs -> {
          when (val card: VisitCard = destination.card) {
            is UserDocumentCard -> {
              // The document id is passed only when the card has no expiry date. An expiring card
              // opens with its template id alone.
              val expiry = card.expiryDate
              UserDocumentActivity.launch(fragment = fragment,
                templateId = card.userTemplateId,
                userDocumentId = if (expiry == null) card.documentId else null
              )
            }
            else -> {
              // Index and size are required here. checkNotNull throws IllegalStateException with
              // its message when either one is null.
              CardActivity.launch(
                fragment = fragment,
                card = card,
                cardIndex = checkNotNull(destination.cardIndex, { "Navigate.OfficeCard with no cardIndex provided." }).toInt(),
                cardListSize = checkNotNull(destination.cardListSize, { "Navigate.OfficeCard with no cardListSize provided." }).toInt()
              )
            }
          }
        }
        is ViewDesk -> {
          activity.findNavController(R.id.host_fragment).navigateSafely(
            HomeToDeskDirections(desk = destination.desk, date = destination.date))
        }
        is Schedule -> {
          activity.findNavController(R.id.host_fragment).navigateSafely(R.id.schedule_graph,
            bundleOf("date" to destination.date, "showBackButton" to true))
        }
        is MapsArgs -> {
          activity.findNavController(R.id.host_fragment).navigateSafely(R.id.public_maps_graph,
            bundleOf("mapNavArgs" to destination.mapArgs))
        }
        else -> error("Invalid destination: $destination")
      }
      viewModel.handleCardAction(DeskFilters)
    }
  }
}
