/*
 * Runs the office home screen: it checks the user and location, restores or creates the screen
 * state, wires the toolbar and footer links, and builds one handler per home-screen component.
 * Each handler pairs the shared view binding with its own activity-scoped component view model. On
 * a fresh start the components are reloaded; after recreation, each component state saved in
 * onSaveInstanceState is posted back under the same bundle key. Changes in OfficeViewModel state
 * drive feature visibility, and onActivityResult routes request and result code pairs to component
 * reloads or view model intents.
 */
package com.mireno.app.ui.screens.office

import agreement.AgreementDialog
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import announcement.AnnouncementHandler
import announcement.AnnouncementState
import avatar.AvatarDrawable
import calendar.CalendarHandler
import calendar.CalendarState
import cards.OfficeCardHandler
import cards.OfficeCardIntent
import cards.OfficeCardState
import coil.load
import coil.transform.CircleCropTransformation
import com.mireno.app.R
import com.mireno.app.ui.models.Capability
import com.mireno.app.ui.models.Visitor
import com.mireno.app.ui.screens.office.components.announcement.AnnouncementComponentStatus
import com.mireno.app.ui.screens.office.components.announcement.AnnouncementComponentViewModel
import com.mireno.app.ui.screens.office.components.calendar.CalendarComponentStatus
import com.mireno.app.ui.screens.office.components.calendar.CalendarComponentViewModel
import com.mireno.app.ui.screens.office.components.cards.OfficeCardComponentStatus
import com.mireno.app.ui.screens.office.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.office.components.desks.BookDeskComponentStatus
import com.mireno.app.ui.screens.office.components.desks.BookDeskComponentViewModel
import com.mireno.app.ui.screens.office.components.explore.ExploreComponentViewModel
import com.mireno.app.ui.screens.office.components.room.RoomComponentHandler
import com.mireno.app.ui.screens.office.components.room.RoomComponentStatus
import com.mireno.app.ui.screens.office.components.room.RoomComponentViewModel
import app.core.FeatureFlag
import databinding.OfficeBinding
import desks.BookDeskHandler
import desks.BookDeskState
import domain.ScreeningCard
import explore.ExploreHandler
import explore.ExploreState
import java.util.Calendar
import java.util.Locale
import app.core4.requireValue
import app.core4.startActivitySafely
import office.BaseActivity
import office.FeatureVisibility
import office.OfficeIntent
import office.OfficeState
import rooms.RoomIntent
import app.room.RoomState
import type.AgreementStatus
import viewutils.DialogParams
import viewutils.setDrawableEnd
import viewutils.showDialog
import viewutils.showDialogWithTitleAndSingleButton
import viewutils.showToast
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * UI surface managed by [OfficeViewModel].
 *
 * The activity observes the view model's state, sends it intents and forwards
 * activity results to it. Component state is saved and restored across recreation.
 **/
class OfficeActivity : BaseActivity() {

  companion object {
    const val UNSET_CODE = 0
  }

  // ================================
  //            Properties
  // ================================

  private val binding: OfficeBinding by lazy(LazyThreadSafetyMode.NONE) { OfficeBinding.bind(layoutInflater.inflate(R.layout.activity_office, null, false)) }

  /**
   * Each component view model is scoped to this activity through viewModels(), so it outlives
   * configuration changes while the handlers below are rebuilt in every onCreate; viewModel stays
   * public so other classes can reach it through the activity.
   */
  private val officeCardViewModel: OfficeCardComponentViewModel by viewModels()
  private val announcementViewModel: AnnouncementComponentViewModel by viewModels()
  private val bookDeskViewModel: BookDeskComponentViewModel by viewModels()
  private val calendarViewModel: CalendarComponentViewModel by viewModels()
  private val exploreViewModel: ExploreComponentViewModel by viewModels()
  private val roomViewModel: RoomComponentViewModel by viewModels()
  val viewModel: OfficeViewModel by viewModels()

  /**
   * Each handler is assigned only in onCreate, after the user and location checks pass; reading
   * one earlier, or after onCreate returned early, throws UninitializedPropertyAccessException,
   * which is why onSaveInstanceState checks isInitialized first.
   */
  lateinit var officeCardComponentHandler: OfficeCardHandler

  lateinit var announcementComponentHandler: AnnouncementHandler

  lateinit var bookDeskComponentHandler: BookDeskHandler

  lateinit var calendarComponentHandler: CalendarHandler

  lateinit var exploreComponentHandler: ExploreHandler

  lateinit var roomComponentHandler: RoomComponentHandler

  /**
   * Reloads the desk, calendar, card and announcement components, but not explore, then resets the
   * room component: both its content and loading views are hidden, and the room component is asked
   * to request permissions only when scanning is possible.
   */
  private fun refreshComponents() {
    bookDeskComponentHandler.reload()
    calendarComponentHandler.reload()
    officeCardComponentHandler.reload()
    announcementComponentHandler.reload()

    val handler = roomComponentHandler
    handler.binding.roomComponentContent.visibility = View.GONE
    handler.binding.roomComponentLoading.visibility = View.GONE

    // Rooms need the location capability, the bluetooth and location permissions and BLE switched on
    val location = handler.viewModel.userManager.currentUserOrNull()
    // Stays false when there is no current user or the user lacks Capability.ROOMS, so in that
    // case the room views stay hidden and no intent is sent.
    var canScan = false
    if (location != null && location.capabilities.contains(Capability.ROOMS)) {
      val context = handler.viewModel.context
      // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from API 31, so on API
      // 30 and below this is true without any check; on 31 and above both must be granted.
      val hasBluetoothPermissions = !(
        Build.VERSION.SDK_INT > 30 &&
          (
            ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED ||
              ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED
            )
        )
      // Scanning also needs fine location granted and BLE switched on; a single failing check
      // leaves canScan false.
      if (hasBluetoothPermissions &&
        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
        handler.viewModel.bleManager.isBleEnabled()
      ) {
        canScan = true
      }
    }

    if (canScan) {
      handler.viewModel.sendIntent(RoomIntent.RequestPermissions(true))
    }
  }

  /**
   * Refreshes only the desk, calendar and card components, for results that change bookings;
   * announcements and rooms keep their current content.
   */
  private fun refreshBookingComponents() {
    bookDeskComponentHandler.reload()
    calendarComponentHandler.reload()
    officeCardComponentHandler.reload()
  }

  // ================================
  //          Setup & Events
  // ================================

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Returns before setContentView when isUserValid reports false, leaving every handler
    // uninitialized for the rest of this instance.
    if (!isUserValid()) return

    // Don't continue to load UI when Location is invalid
    if (!isLocationValid()) return

    // used for handling nullable state restoration
    val currentState = if (savedInstanceState == null) {
      null
    } else {
      savedInstanceState.getParcelable<OfficeState>("officeViewModel.state")
    }

    // The state is set synchronously before the observer is registered later in onCreate, so the
    // first onStateChange call already sees the restored or default OfficeState.
    viewModel.state.value = currentState ?: OfficeState()
    // First access to the lazy binding, which inflates the layout with no parent; the handlers
    // built later share this same binding.
    setContentView(binding.officeRoot)
    binding.officeToolbar.let {
      setSupportActionBar(it)
    }

    binding.toolbarContents.toolbarLocationName.text = viewModel.displayName

    // A null locations list counts as zero. With two or more locations the name gets a dropdown
    // arrow and opens the location picker; with zero or one, the end drawable is cleared and no
    // click listener is set.
    if ((viewModel.userManager.requireUser().locations?.size ?: 0) > 1) {
      binding.toolbarContents.toolbarLocationName.setDrawableEnd(R.drawable.ic_down_carot_black)
      binding.toolbarContents.toolbarLocationName.setOnClickListener {
        viewModel.onChangeLocation(
          this,
          viewModel.userManager.requireUser().locations!!,
          binding.toolbarContents.toolbarLocationName,
        )
      }
    } else {
      binding.toolbarContents.toolbarLocationName.setDrawableEnd(null)
    }

    binding.toolbarContents.officeToolbarQrCode.setOnClickListener {
      // Passes the current user's BLE protocol mode, or null when there is no current user, and
      // tags the sheet with its class name in the fragment manager.
      QRBottomSheet
        .newInstance(
          viewModel
            .userManager
            .currentUserOrNull()
            ?.calculateBleProtocolMode(),
        )
        .show(
          supportFragmentManager,
          QRBottomSheet::class.java.simpleName,
        )
    }

    binding.toolbarContents.mapIcon.apply {
      // Shown only when the home-screen map flag is on and the account config is enabled; either
      // one being false hides the icon.
      isVisible = viewModel.featureFlagProvider.isEnabled(FeatureFlag.HOME_SCREEN_MAP) &&
        viewModel.accountConfig.isEnabled
      setOnClickListener {
        startActivity(viewModel.mapIntent())
      }
    }

    binding.toolbarContents.locationLogo.apply {
      // A null logo URL or a failed load both end on the same bundled drawable, because
      // placeholder and error share it and Coil uses the error drawable when no fallback is set.
      load(viewModel.userManager.currentUserOrNull()?.branding?.logoUrl) {
        placeholder(R.drawable.ic_envoy_logo_full_color)
        error(R.drawable.ic_envoy_logo_full_color)
      }
    }

    // A local avatar URI wins over the remote URL; when both are null, Coil receives null data and
    // shows the fallback.
    val avatarUri = viewModel.userManager.requireUser().avatarUri
      ?: viewModel.userManager.requireUser().avatarUrl?.let { Uri.parse(it) }

    binding.toolbarContents.toolbarAvatar.apply {
      load(avatarUri) {
        // One drawable built from the user's name serves as placeholder, error and fallback, so
        // every failed or empty load still shows a circle-cropped avatar.
        val avatarPlaceholder = AvatarDrawable(
          this@OfficeActivity,
          viewModel.userManager.requireUser().name,
          textSizeRes = R.dimen.office_toolbar_avatar_placeholder_text_size,
        )
        crossfade(true)
        placeholder(avatarPlaceholder)
        error(avatarPlaceholder)
        fallback(avatarPlaceholder)
        transformations(CircleCropTransformation())
      }
    }

    binding.officeTerms.setOnClickListener {
      onTermsClick()
    }

    binding.officeSupportContact.setOnClickListener {
      onSupportContactClick()
    }

    binding.officePrivacyPolicy.setOnClickListener {
      onPrivacyPolicyClick()
    }

    binding.officeCompliance.setOnClickListener {
      onComplianceClick()
    }

    binding.officeContactUs.setOnClickListener {
      onContactUsClick()
    }

    val featureWalkthroughViewPager = binding.officeFeatureWalkthrough.featureWalkthroughViewPager
    // Hides the done button, moves the pager back a page, makes the indicator dots clickable again
    // and reports the tooltip as dismissed.
    binding.officeFeatureWalkthrough.setOnDoneButtonClickListener { doneButtonLayout ->
      doneButtonLayout.isVisible = false
      featureWalkthroughViewPager.apply {
        currentItem -= 1
        setCurrentItem(currentItem, true)
      }
      binding.officeFeatureWalkthrough.featureWalkthroughViewPagerIndicator.dotsClickable = true
      viewModel.onTooltipDismissed(this@OfficeActivity)
    }

    featureWalkthroughViewPager.registerOnPageChangeCallback(
      object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          // Only selecting the page at index 3 reports the tooltip as shown; other pages send
          // nothing.
          if (position == 3) {
            viewModel.onTooltipShown(this@OfficeActivity)
          }
        }
      },
    )

    val now = Calendar.getInstance()
    val hour = now.get(Calendar.HOUR_OF_DAY)

    // The ranges use the local hour of day: 12:45 gives MORNING because hour 12 falls in 0..12,
    // 17:59 gives AFTERNOON, and 18:00 through 23:59 give EVENING.
    val greeting = when (hour) {
      in 0..12 -> OfficeViewModel.Greeting.MORNING
      in 13..17 -> OfficeViewModel.Greeting.AFTERNOON
      else -> OfficeViewModel.Greeting.EVENING
    }

    binding.greetingTextView.apply {
      // Greets with the first space-separated token of the name; a name beginning with a space
      // yields an empty token.
      text = getString(greeting.greetingResId, viewModel.userManager.requireUser().name.split(" ").first())
    }

    binding.swipeRefresh.setOnRefreshListener {
      refreshAll()
    }

    binding.demoRibbon.visibility = viewModel.userManager.demoRibbonVisibility()

    // Any agreement status other than ACCEPTED opens the dialog, and the current status is passed
    // along with it.
    if (viewModel.userManager.requireUser().agreementStatus != AgreementStatus.ACCEPTED) {
      AgreementDialog.show(
        supportFragmentManager,
        viewModel.userManager.requireUser().agreementStatus,
      )
    }

    // Both observers are tied to this activity's lifecycle, so they stop when it is destroyed.
    viewModel.state.observe(this, ::onStateChange)
    viewModel.notificationHandler.hasUnread.observe(this, ::onUnreadNotifications)

    // The handlers are built after setContentView and before the restore or refresh below, since
    // both paths dereference them.
    announcementComponentHandler = AnnouncementHandler(
      this,
      binding,
      announcementViewModel,
    )
    bookDeskComponentHandler = BookDeskHandler(
      this,
      binding,
      bookDeskViewModel,
      viewModel,
    )
    calendarComponentHandler = CalendarHandler(
      this,
      binding,
      calendarViewModel,
    )
    exploreComponentHandler = ExploreHandler(
      this,
      binding,
      exploreViewModel,
    )
    officeCardComponentHandler = OfficeCardHandler(
      this,
      binding,
      officeCardViewModel,
      viewModel,
    )
    roomComponentHandler = RoomComponentHandler(
      this,
      binding,
      roomViewModel,
    )

    // postValue delivers on the main thread later, not right away. Each key must match the one
    // written in onSaveInstanceState exactly, and an absent key falls back to a default state.
    if (savedInstanceState != null) {
      announcementComponentHandler.viewModel.apply {
        state.postValue(
          savedInstanceState.getParcelable<AnnouncementState>("announcementComponentViewModel.state")
            ?: AnnouncementState(),
        )
      }

      bookDeskComponentHandler.viewModel.apply {
        state.postValue(
          savedInstanceState.getParcelable<BookDeskState>("bookComponentViewModel.state")
            ?: BookDeskState(),
        )
      }

      calendarComponentHandler.viewModel.apply {
        state.postValue(
          savedInstanceState.getParcelable<CalendarState>("calendarComponentViewModel.state")
            ?: CalendarState(),
        )
      }

      exploreComponentHandler.viewModel.apply {
        state.postValue(
          savedInstanceState.getParcelable<ExploreState>("exploreComponentViewModel.state")
            ?: ExploreState(),
        )
      }

      officeCardComponentHandler.viewModel.apply {
        stateLiveData.postValue(
          savedInstanceState.getParcelable<OfficeCardState>("officeCardComponentViewModel.state")
            ?: OfficeCardState(),
        )
      }

      roomComponentHandler.viewModel.apply {
        state.postValue(
          savedInstanceState.getParcelable<RoomState>("roomComponentViewModel.state")
            ?: RoomState(),
        )
      }
    } else {
      // Only a fresh start reloads the components, so restored component state is not replaced by
      // an immediate reload.
      refreshComponents()
    }

    // A deep link in the launching intent's data is forwarded before the refresh and start
    // intents.
    intent?.data?.let {
      viewModel.sendIntent(OfficeIntent.DeepLink(it))
    }

    // Runs on both fresh and restored starts, so the OfficeViewModel always reinitialises even
    // when component state came from the bundle.
    refreshAll()

    // The location update is sent with false before Start; result code 9421 sends the same intent
    // with true.
    viewModel.sendIntent(OfficeIntent.LocationUpdated(this, false))
    viewModel.sendIntent(OfficeIntent.Start(this))
  }

  /**
   * Each emission replaces the click listener, so a click passes the unread flag that was current
   * when the icon last changed, along with the matching icon.
   */
  private fun onUnreadNotifications(hasUnread: Boolean) {
    binding.toolbarContents.officeToolbarNotificationIcon.apply {
      when {
        hasUnread -> {
          setOnClickListener {
            viewModel.onUnreadNotifications(
              this@OfficeActivity,
              true,
            )
          }
          setImageResource(R.drawable.ic_notification_icon_red_dot)
        }
        else -> {
          setOnClickListener {
            viewModel.onUnreadNotifications(
              this@OfficeActivity,
              false,
            )
          }
          setImageResource(R.drawable.ic_notification_icon)
        }
      }
    }
  }

  /**
   * Only the LISTENER state applies footer visibility and the walkthrough header and footer texts;
   * every other state leaves the views as they are.
   */
  private fun onStateChange(state: OfficeState) {
    when (state.featureFlags.officeState) {
      OfficeFeatureState.LISTENER -> {
        applyFeatureVisibility(state.featureFlags)
        binding.officeFeatureWalkthrough.apply {
          featureWalkthroughHeader.setText(state.featureFlags.headerText)
          featureWalkthroughMessage.setText(state.featureFlags.footerText)
        }
      }
      else -> Unit // no-op
    }
  }

  private fun applyFeatureVisibility(featureState: FeatureVisibility) {
    binding.officePrivacyPolicy.setShouldBeShown(featureState.privacyPolicyVisible)
    binding.officeTerms.setShouldBeShown(featureState.termsAndConditionsVisible)
    binding.officeCompliance.setShouldBeShown(featureState.complianceVisible)
    binding.officeContactUs.setShouldBeShown(featureState.contactUsVisible)
    binding.officeSupportContact.setShouldBeShown(featureState.supportContactVisible)
  }

  override fun onResume() {
    super.onResume()
    viewModel.sendIntent(OfficeIntent.Resume)
  }

  /**
   * Each component state is saved with its status reset to RESTORE or BASE, and most also clear
   * error, so a recreated screen does not replay a transient status or an old error; the calendar
   * state keeps its error field.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    viewModel.apply {
      // Unlike the component handlers, this write has no isInitialized guard and relies on the
      // state holding a value.
      outState.putParcelable("officeViewModel.state", state.requireValue().toParcel())
    }

    // The guards cover the early returns in onCreate, after which no handler exists to save.
    if (::announcementComponentHandler.isInitialized) {
      announcementComponentHandler.viewModel.apply {
        outState.putParcelable(
          "announcementComponentViewModel.state",
          state.requireValue().copy(AnnouncementComponentStatus.RESTORE, error = null),
        )
      }
    }

    if (::bookDeskComponentHandler.isInitialized) {
      bookDeskComponentHandler.viewModel.apply {
        outState.putParcelable(
          "bookComponentViewModel.state",
          state.requireValue().copy(BookDeskComponentStatus.BASE, error = null),
        )
      }
    }

    if (::calendarComponentHandler.isInitialized) {
      calendarComponentHandler.viewModel.apply {
        outState.putParcelable(
          "calendarComponentViewModel.state",
          state.requireValue().copy(CalendarComponentStatus.RESTORE),
        )
      }
    }

    if (::officeCardComponentHandler.isInitialized) {
      officeCardComponentHandler.viewModel.apply {
        outState.putParcelable(
          "officeCardComponentViewModel.state",
          stateLiveData.requireValue().copy(OfficeCardComponentStatus.RESTORE, error = null),
        )
      }
    }

    if (::roomComponentHandler.isInitialized) {
      roomComponentHandler.viewModel.apply {
        outState.putParcelable(
          "roomComponentViewModel.state",
          state.requireValue().copy(RoomComponentStatus.BASE, error = null),
        )
      }
    }
  }

  override fun onDestroy() {
    // The view model is told about the destruction before super.onDestroy runs.
    viewModel.sendIntent(OfficeIntent.Destroy)
    super.onDestroy()
  }

  // ================================
  //          UI Functions
  // ================================

  private fun refreshAll() {
    // Init goes first and the refresh intents follow in a fixed order; swipe-to-refresh and
    // onCreate both call this.
    viewModel.sendIntent(OfficeIntent.Init)
    viewModel.sendIntent(OfficeIntent.RefreshCards)
    viewModel.sendIntent(OfficeIntent.RefreshAnnouncements)
    viewModel.sendIntent(OfficeIntent.RefreshExplore)
    viewModel.sendIntent(OfficeIntent.RefreshRooms)
    viewModel.sendIntent(OfficeIntent.RefreshCalendar)
    viewModel.sendIntent(OfficeIntent.RefreshDeliveries)
  }

  private fun overrideBounceTransition() {
    // Must run right after startActivitySafely so the bounce animation applies to the activity
    // just started.
    overridePendingTransition(
      R.anim.anim_slide_bounce_in_right,
      R.anim.anim_slide_bounce_out_right,
    )
  }

  private fun onPrivacyPolicyClick() {
    val intent = Intent(this, PrivacyPolicyActivity::class.java)

    startActivitySafely(intent)
    overrideBounceTransition()
  }

  private fun onTermsClick() {
    val intent = Intent(this, TermsAndConditionsActivity::class.java)

    startActivitySafely(intent)
    overrideBounceTransition()
  }

  private fun onContactUsClick() {
    sendFeedbackEmail()
  }

  private fun onSupportContactClick() {
    callForSupport()
  }

  private fun onComplianceClick() {
    // The button label is uppercased with the device's default locale, and the button opens the
    // compliance page through startActivitySafely.
    showDialogWithTitleAndSingleButton(
      context = this,
      message = this.getString(R.string.compliance_page_link_description),
      title = this.getString(R.string.compliance_page_title),
      buttonText = this.getString(R.string.compliance_page_link).uppercase(Locale.getDefault()),
      buttonAction = {
        val browserIntent = Intent(Intent.ACTION_VIEW, "https://compliance.example/soc2".toUri())
        startActivitySafely(browserIntent)
      },
    )
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    // Handles each request code separately and then checks its result code; any pair not listed is
    // ignored apart from the super call.
    when (requestCode) {
      410 -> {
        when (resultCode) {
          411 -> {
            // Request 410 with result 411 reloads only the card component.
            officeCardComponentHandler.reload()
          }

          412 -> {
            // Result 412 shows the camera permission message with a Settings button that opens
            // this app's details screen, built as a package: URI from packageName.
            showDialog(
              context = this,
              msg = R.string.delivery_camera_permission_required,
              dialogParams = DialogParams(
                neutralButtonText = getString(R.string.settings).uppercase(Locale.getDefault()),
                neutralButtonAction = {
                  val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                  val uri = Uri.fromParts("package", this.packageName, null)
                  intent.data = uri
                  startActivitySafely(intent)
                },
              ),
            )
          }
        }
      }

      420 -> {
        when (resultCode) {
          421 -> {
            // Missing extras or a missing key give false, so Recreate(false) is sent.
            val shouldRecreate = data?.extras?.getBoolean("shouldRecreate") ?: false
            viewModel.sendIntent(OfficeIntent.Recreate(shouldRecreate))
          }
        }
      }

      1337 -> {
        when (resultCode) {
          1338 -> {
            val message =
              data?.extras?.getString("booked_message")

            // The toast is shown only when the result carries a booked_message string; without it
            // nothing happens.
            if (message != null) {
              showToast(this, message)
            }
          }
        }
      }

      2501 -> {
        when (resultCode) {
          2503 -> {
            // A result without the card extra throws, and so does any card that is neither
            // PreRegistration nor Invitation. PreRegistration goes to the card component as a
            // PreRegistration intent and Invitation as a Visit intent.
            val nullableUnvisited: ScreeningCard = data?.extras
              ?.getParcelable("EXTRA_PREREGISTRATION_CARD")
              ?: throw IllegalStateException(
                "no screening card?",
              )
            when (nullableUnvisited) {
              is ScreeningCard.PreRegistration -> {
                officeCardComponentHandler.viewModel.sendIntent(OfficeCardIntent.PreRegistration(nullableUnvisited))
              }

              is ScreeningCard.Invitation -> {
                officeCardComponentHandler.viewModel.sendIntent(OfficeCardIntent.Visit(nullableUnvisited))
              }

              else -> throw IllegalStateException("Invalid card received on activity result: ${nullableUnvisited.type.name}")
            }
          }
        }
      }

      7000 -> {
        when (resultCode) {
          7001 -> {
            val visitor = data?.extras?.getParcelable<Visitor>("EXTRA_VISITOR")
            // Only the presence of the visitor extra matters; the visitor itself is not used
            // beyond triggering a card reload.
            visitor?.let {
              officeCardComponentHandler.reload()
            }
          }
        }
      }

      7214 -> {
        // Every result code for 7214 is forwarded to the view model unchanged.
        viewModel.sendIntent(OfficeIntent.ActivityResult(resultCode))
      }

      9000 -> {
        val updateCards = data?.extras?.getBoolean("refresh-office-cards") ?: false
        // Both conditions are needed. For example, result 9001 with refresh-office-cards set to
        // true reloads the cards, while 9001 with the extra absent reads false and reloads
        // nothing.
        if (resultCode == 9001 && updateCards) {
          officeCardComponentHandler.reload()
        }
      }

      9282 -> {
        when (resultCode) {
          9284 -> {
            refreshBookingComponents()
          }
        }
      }

      9400 -> {
        // Request 9400 refreshes the booking components whatever the result code.
        refreshBookingComponents()
      }

      9421 -> {
        when (resultCode) {
          Activity.RESULT_OK -> {
            // On RESULT_OK the cards get an explicit ReloadCards intent, and
            // refreshBookingComponents then reloads the card handler as well, before the location
            // update is sent with true.
            officeCardComponentHandler.viewModel.sendIntent(OfficeCardIntent.ReloadCards)
            refreshBookingComponents()
            viewModel.sendIntent(OfficeIntent.LocationUpdated(this, true))
          }
        }
      }

      9422 -> {
        when (resultCode) {
          Activity.RESULT_OK, 9423 -> {
            // RESULT_OK and 9423 both run the full component refresh, which includes the room
            // permission and BLE checks.
            refreshComponents()
          }
        }
      }

      9501 -> {
        when (resultCode) {
          9502 -> {
            officeCardComponentHandler.reload()
          }
        }
      }
    }
  }

  override fun onBackPressed() {
    // An open tooltip overlay takes the back press first; otherwise the task moves to the
    // background instead of finishing this activity.
    when {
      binding.officeTooltipOverlay.showing -> {
        binding.officeTooltipOverlay.dismiss()
      }

      else -> {
        moveTaskToBack(true)
      }
    }
  }
}
