package com.mireno.app.ui.screens.home

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import announcement.AnnouncementScreenType
import app.card.CheckInReminderCard
import app.card.VisitCard
import app.explore.ListKind
import app.home.signin.ComponentType
import app.recycler.CardAdapter
import app.recycler.PageViewHolder
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListTest
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.photo.PhotoActivity
import homescreen.LoadWalkthroughIntent
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** Today's dashboard on the home tab, loaded from the stand-in for the signed-in user's office: her desk card, announcements and counts. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeDashboardTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theHomeTabShowsTodaysOfficeAnnouncementsAndCounts() {
        val home = Shell.screen(Shell.open()) as HomeFragment
        val models = ViewModelProvider(home)

        assertEquals("Northwind HQ", home.binding.toolbar.locationName.text.toString())
        val office = models[OfficeCardComponentViewModel::class.java].uiStateLiveData.value!!
        assertEquals(ComponentType.CARDS_LOADED, office.type)
        // Grace's desk for today, not yet checked in.
        assertEquals(listOf("Desk 2A"), office.cardList.map { (it as CheckInReminderCard).reservation.desk.deskName })
        val announcements = models[AnnouncementComponentViewModel::class.java].getState().value!!
        assertEquals(AnnouncementScreenType.ANNOUNCEMENTS_LOADED, announcements.type)
        assertEquals(
            listOf("Fire drill on Friday"),
            announcements.announcementList.map { (it as app.card.AnnouncementCard).announcement.title }
        )
        assertEquals(ListKind.DELIVERIES_VISITORS_LOADED, models[ExploreComponentViewModel::class.java].UiState.value?.type)
    }

    /** Ada taps the fire drill's row on the home: the announcement screen opens it and the server records her as having seen it. */
    @Test
    fun tappingTheAnnouncementRowOpensItAndMarksItSeen() {
        val shell = Shell.open("ada@northwind.example")
        val list = (Shell.screen(shell) as HomeFragment).announcementBinding.recyclerView
        Host.visibleTexts(list)   // lays the list out
        Host.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        Host.idle()

        val opened = shadowOf(shell).nextStartedActivityForResult.intent
        assertEquals(DefaultInfoActivity::class.java.name, opened.component?.className)
        val info = Robolectric.buildActivity(DefaultInfoActivity::class.java, opened).setup().get()
        Host.idle()
        assertTrue("Fire drill on Friday" in Host.visibleTexts(info.window.decorView))
        val fireDrill = Host.backend.rows("announcements").single { it["id"].toString() == "1701" }
        assertTrue("1" in (fireDrill["seenByEmployeeIds"] as List<*>).map { it.toString() })
    }

    /** A card page that showed the fire drill and then shows Grace's desk card gets the layout's height and title line back. */
    @Test
    fun aPageReusedAfterAnAnnouncementGetsItsLayoutBack() {
        val home = Shell.screen(Shell.open()) as HomeFragment
        val models = ViewModelProvider(home)
        val desk = models[OfficeCardComponentViewModel::class.java].uiStateLiveData.value!!.cardList.first()
        val fireDrill = models[AnnouncementComponentViewModel::class.java].getState().value!!.announcementList.first() as VisitCard
        val list = home.announcementBinding.recyclerView
        val adapter = list.adapter as CardAdapter
        adapter.submitList(null)
        adapter.submitList(listOf(fireDrill, desk))
        val page = adapter.createViewHolder(list, adapter.getItemViewType(0)) as PageViewHolder
        adapter.bindViewHolder(page, 0)
        adapter.bindViewHolder(page, 1)

        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, page.container.layoutParams.height)
        assertEquals(ConstraintLayout.LayoutParams.UNSET, (page.detailText.layoutParams as ConstraintLayout.LayoutParams).endToStart)
    }

    /**
     * Grace has no profile photo yet: the toolbar's photo icon shows and opens the photo dialog, its camera option the
     * camera screen; the photo taken is cropped and becomes her photo at the stand-in, and the icon goes.
     */
    @Test
    fun aPhotoTakenFromThePhotoIconBecomesTheUsersPhoto() {
        val shell = Shell.open()
        val icon = (Shell.screen(shell) as HomeFragment).binding.toolbar.actionIcon
        assertTrue(icon.isShown)
        Host.tap(icon)
        Host.idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Take a photo"), Host.visibleTexts(dialog.window!!.decorView))
        Host.tap(dialog.findViewById<View>(R.id.photo_camera_option))
        val camera = shadowOf(shell).nextStartedActivityForResult.intent
        assertEquals(PhotoActivity::class.java.name, camera.component?.className)

        // The camera hands its picture back; the crop opens on it and hands back the cropped photo.
        val photo = Uri.fromFile(File(shell.cacheDir, "grace.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        shadowOf(shell).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("com.mireno.app.IMAGE_URI", photo))
        Host.idle(4)
        val crop = shadowOf(shell).nextStartedActivityForResult.intent
        assertEquals(CropImageActivity::class.java.name, crop.component?.className)
        shadowOf(shell).receiveResult(crop, Activity.RESULT_OK,
            Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(photo, photo, null, floatArrayOf(), Rect(), 0, Rect(), 1)))
        Host.idleUntil(10_000) { !icon.isShown }

        val grace = Host.backend.rows("users").first { it["email"] == "grace@northwind.example" }
        assertNotNull("the stand-in holds no photo for grace", (grace["image"] as Map<*, *>?)?.get("uri"))
        assertFalse(icon.isShown)
    }

    /**
     * Ada taps her office's name in the home's toolbar: the location picker opens to switch offices, and once she has
     * picked the Harbour Office and the picker has closed, the home shows that office.
     */
    @Test
    fun theOfficeNameSwitchesTheHomeToThePickedOffice() {
        val shell = Shell.open("ada@northwind.example")
        switchOffice(shell, "Harbour Office")
        val home = Shell.screen(shell) as HomeFragment
        assertEquals("Harbour Office", home.binding.toolbar.locationName.text.toString())
        assertEquals(ComponentType.CARDS_LOADED, ViewModelProvider(home)[OfficeCardComponentViewModel::class.java].uiStateLiveData.value!!.type)
    }

    /** After Ada switches to the Harbour Office and back (the device's zone following the office), the week strip runs as at the start. */
    @Test
    fun switchingAwayAndBackKeepsTheWeekOfANewStart() {
        val shell = Shell.open("ada@northwind.example")
        val started = Host.visibleTexts((Shell.screen(shell) as HomeFragment).attendanceWeekBinding.composeView)
        switchOffice(shell, "Harbour Office")
        switchOffice(shell, "Northwind HQ")
        assertEquals(started, Host.visibleTexts((Shell.screen(shell) as HomeFragment).attendanceWeekBinding.composeView))
    }

    /**
     * At the Harbour Office Ada taps today in the week strip, then switches to Northwind HQ, west of it: the same date
     * stays chosen, a day of the strip shows it, and the day card reads Today (where it is today in New York too).
     */
    @Test
    fun theDayChosenBeforeAWestwardSwitchStaysChosen() {
        val shell = Shell.open("ada@northwind.example")
        switchOffice(shell, "Harbour Office")
        val today = LocalDate.now(ZoneId.of("Europe/London"))
        val strip = (Shell.screen(shell) as HomeFragment).attendanceWeekBinding.composeView
        val day = Host.clickableNode(strip, today.dayOfMonth.toString())!!.boundsInWindow.center
        Host.touch(strip.rootView, day.x, day.y)
        Host.idle()
        switchOffice(shell, "Northwind HQ")

        val home = Shell.screen(shell) as HomeFragment
        val week = home.attendanceWeekComponentHandler.viewModel.state.value!!
        assertEquals(today, week.selectedDate.toInstant().atZone(ZoneId.of("America/New_York")).toLocalDate())
        assertTrue(week.selectedDate in week.calendarDayList.keys + week.scheduleDayList.keys)
        if (today == LocalDate.now(ZoneId.of("America/New_York"))) {
            assertEquals(home.getString(R.string.workplace_code_4D5BB75B), home.componentBinding.dateText.text.toString())
        }
    }

    /** Taps the home's office name, picks [office] in the location picker that opens, and hands its result back. */
    private fun switchOffice(shell: EnvoyActivity, office: String) {
        Host.tap((Shell.screen(shell) as HomeFragment).binding.toolbar.locationName)
        Host.idle(2)
        val opened = shadowOf(shell).nextStartedActivityForResult.intent
        assertEquals(LocationPickerActivity::class.java.name, opened.component?.className)
        assertEquals(LocationPickerMode.SWITCH_LOCATIONS, opened.getSerializableExtra("mode"))
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, opened).setup().get()
        Host.idle(20)
        val list = picker.findViewById<ViewGroup>(R.id.list_locations)
        Host.tap((0 until list.childCount).map { list.getChildAt(it) }.first { office in Host.visibleTexts(it) })
        Host.idle(20)
        assertTrue(picker.isFinishing)
        shadowOf(shell).receiveResult(opened, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Host.idle(20)
    }

    /** A new user's home opens with the feature walkthrough (Grace's: visitors first); Done closes it for good. */
    @Test
    fun theWalkthroughShowsUntilDoneIsTapped() {
        val home = Shell.screen(Shell.open()) as HomeFragment
        val walkthrough = home.binding.walkthroughCarousel
        assertTrue(Host.visibleTexts(walkthrough).containsAll(listOf("Visitors", "Done")))

        Host.tap(walkthrough.binding.titleView)
        Host.idle()
        assertFalse(walkthrough.isShown)
        // The home asks for it each time it is shown: it stays closed.
        home.homeViewModel.onIntent(LoadWalkthroughIntent)
        Host.idle()
        assertFalse(walkthrough.isShown)
    }

    /** Grace pulls the home down: the cards reload, and once they have, the spinner she pulled stops. */
    @Test
    fun theHomesPullToRefreshSpinnerStopsOnceTheCardsReload() {
        val home = Shell.screen(Shell.open()) as HomeFragment
        DeliveriesListTest.pullDown(home.binding.swipeRefresh)
        Host.idle()
        assertFalse(home.binding.swipeRefresh.isRefreshing)
    }

    /** A package scan started from the home that fails hands the home its failure (412): the home's error snackbar shows. */
    @Test
    fun aFailedPackageScanShowsTheHomesErrorSnackbar() {
        val shell = Shell.open {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        }
        QuickActionMenuTest.tap(Shell.screen(shell) as HomeFragment, "Scan a package")
        val scan = shadowOf(shell).nextStartedActivityForResult
        shadowOf(shell).receiveResult(scan.intent, 412, null)
        Host.idle()
        assertTrue(Host.visibleTexts(shell.window.decorView).containsAll(listOf("No internet connection", "Check your connection and try again.")))
    }
}
