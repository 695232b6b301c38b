package com.mireno.app.ui.screens.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import app.card.CheckedInCard
import app.card.EntryCard
import app.card.InviteCard
import app.card.ScreeningCheckInCard
import app.card.VisitCard
import app.card.WorkplaceVisitRequestCard
import app.home.signin.ComponentType
import app.core4.DateHelpers
import app.recycler.PageViewHolder
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.activities.card.CardDetailTest
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.maps.MapFragment
import com.mireno.app.ui.screens.maps.MapTab
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetDialog
import com.mireno.app.ui.screens.schedule.fragments.desk.DeskFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.visitor.Screens
import com.mireno.app.ui.screens.web.WebActivity
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The office cards on the home tab of a user with no registration today and a coworker's visit request
 * (Ada, in the stand-in's seed): checking in from the card registers her for today, and the visit
 * request is accepted from its card.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OfficeCardTest {

    /** Two tests check Ada in to today, so each runs against a stand-in of its own. */
    @Before
    fun startBackend() = Host.startBackend()

    private lateinit var home: HomeFragment

    private val cards get() = ViewModelProvider(home)[OfficeCardComponentViewModel::class.java]

    private fun open() {
        home = Shell.screen(Shell.open("ada@northwind.example")) as HomeFragment
    }

    /** The page of the first card [which] picks, which the office-card pager shows once swiped to it. */
    private fun page(which: (VisitCard) -> Boolean): PageViewHolder {
        val index = cards.uiStateLiveData.value!!.cardList.indexOfFirst(which)
        home.componentBinding.viewPager.setCurrentItem(index, false)
        Host.idle(1)
        val pages = home.componentBinding.viewPager.getChildAt(0) as RecyclerView
        return pages.findViewHolderForAdapterPosition(index) as PageViewHolder
    }

    /** A reload with no cards yet keeps the pager, with its loading card, instead of the empty view. */
    @Test
    fun loadingWithNoCardsYetShowsThePagerNotTheEmptyView() {
        open()
        cards.uiStateLiveData.value = cards.uiStateLiveData.value!!.copy(type = ComponentType.LOADING, cardList = mutableListOf())
        Host.idle(1)
        assertEquals(android.view.View.VISIBLE, home.componentBinding.viewPager.visibility)
        assertEquals(android.view.View.GONE, home.componentBinding.emptyStateView.visibility)
    }

    @Test
    fun checkingInFromTheOfficeCardRegistersForToday() {
        open()
        Host.tap(page { it is ScreeningCheckInCard }.startButton)
        Host.idle(20)

        // The stand-in registered and signed her in: the card now says she is checked in, by mobile.
        val card = cards.uiStateLiveData.value!!.cardList.first()
        assertTrue(card is CheckedInCard)
        assertEquals("mobile", (card as CheckedInCard).checkedInVia)
        assertFalse(cards.uiStateLiveData.value!!.cardList.any { it is ScreeningCheckInCard })
    }

    /** Checked in with no desk, her card's "Choose a desk" opens the map of the card's day and signs her in no second time. */
    @Test
    fun chooseADeskOnTheCheckedInCardOpensTheMapOfItsDay() {
        open()
        CardDetailTest.checkInFromTheOfficeCard(home)
        val card = cards.uiStateLiveData.value!!.cardList.first() as CheckedInCard
        val choose = page { it is CheckedInCard }.startButton
        assertEquals(home.getString(R.string.str_tap_to_choose_a_desk), choose.text.toString())
        Host.tap(choose)
        Host.idle(30)

        val map = Shell.screen(home.requireActivity() as EnvoyActivity) as MapFragment
        assertEquals(DateHelpers.startOfDay(card.cardDate), DateHelpers.startOfDay(map.filterStateOf().activeInterval!!.date))
        val user = Host.backend.rows("users").single { it["email"] == "ada@northwind.example" }["id"]
        assertEquals(1, Host.backend.rows("entries").count { it["userId"] == user && it["signedOutAt"] == null })
    }

    /** Where the company lets people book desks but not edit them, the checked-in card still offers "Choose a desk". */
    @Test
    fun theCheckedInCardOffersADeskWhereBookingIsOnAndEditingOff() {
        Host.backend.setFeature("deskReservations.editing", false)
        open()
        CardDetailTest.checkInFromTheOfficeCard(home)

        val choose = page { it is CheckedInCard }.startButton
        assertTrue(choose.isShown)
        assertEquals(home.getString(R.string.str_tap_to_choose_a_desk), choose.text.toString())
    }

    /** Checked in with no desk, Ada confirms Desk 1A on her card's map and goes back home: her card reads that desk, with its desk button. */
    @Test
    fun aDeskChosenFromTheCheckedInCardIsTheCardsDesk() {
        val shell = Shell.open("ada@northwind.example", MapTab::online)
        home = Shell.screen(shell) as HomeFragment
        CardDetailTest.checkInFromTheOfficeCard(home)
        Host.tap(page { it is CheckedInCard }.startButton)
        Host.idle(30)
        MapTab.tap(Shell.screen(shell) as MapFragment, "Desk 1A")
        Host.tap((MapTab.shown(shell).single { it is DeskSheetDialog } as DeskSheetDialog).binding.primaryButton)
        Host.idle(20)
        shell.onBackPressedDispatcher.onBackPressed()
        Host.idle(20)
        home = Shell.screen(shell) as HomeFragment

        val card = page { it is CheckedInCard }
        assertEquals("You are checked in at Desk 1A, Ground floor.", card.detailText.text.toString())
        assertEquals(home.getString(R.string.str_turn_off_lights_on_your_desk), card.startButton.text.toString())
    }

    @Test
    fun aCoworkersVisitRequestIsAcceptedFromItsCard() {
        open()
        Host.tap(page { it is WorkplaceVisitRequestCard }.startButton)
        Host.idle(20)

        val state = cards.uiStateLiveData.value!!
        assertEquals(ComponentType.WORKPLACE_INVITE, state.type)
        assertTrue(state.accepted)
        assertEquals("Grace Hopper", state.inviter)
        home.officeCardComponentHandler.emitRetry()
        Host.idle(20)
        assertFalse(cards.uiStateLiveData.value!!.cardList.any { it is WorkplaceVisitRequestCard })
    }

    /** Ada signs her visitor Sam out from his card: the card asks first, and her yes signs him out at the stand-in. */
    @Test
    fun aVisitorsSignOutAsksFirst() {
        open()
        Host.tap(page { (it as? EntryCard)?.visitorName == "Sam Guest" }.startButton)
        Host.idle(4)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(Host.visibleTexts(dialog.window!!.decorView).containsAll(listOf("Sign out this visitor?", "Sign out", "Cancel")))
        assertEquals(null, Host.backend.rows("entries").single { it["id"].toString() == "1301" }["signedOutAt"])

        Host.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        Host.idle(20)
        assertNotNull(Host.backend.rows("entries").single { it["id"].toString() == "1301" }["signedOutAt"])
    }

    /** Her No leaves Sam's card as it was: its Sign out shows again, not spinning, and asks again at the next tap. */
    @Test
    fun aVisitorsSignOutAnsweredNoLeavesTheButtonReady() {
        open()
        fun signOut() = page { (it as? EntryCard)?.visitorName == "Sam Guest" }.startButton
        Host.tap(signOut())
        Host.idle(4)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        Host.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        Host.idle(4)

        assertFalse(signOut().showProgressSpinner)
        assertEquals(home.getString(R.string.str_visitor_sign_out), signOut().text.toString())
        Host.tap(signOut())
        Host.idle(4)
        assertTrue(ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, Host.backend.rows("entries").single { it["id"].toString() == "1301" }["signedOutAt"])
    }

    /** Ada's office asks visitors to pre-register: her visitor's card offers it, and its text opens the visitor's page in the app's web screen. */
    @Test
    fun anInvitesPreregistrationTextOpensItsPage() {
        open()
        Host.backend.setPreregistration("101", true)
        // Due in two minutes, and still today where the office is and at the stand-in.
        val now = ZonedDateTime.now()
        val due = minOf(now.plusMinutes(2), now.toLocalDate().atTime(LocalTime.MAX).atZone(now.zone), LocalDate.now(ZoneOffset.UTC).atTime(LocalTime.MAX).atZone(ZoneOffset.UTC))
        Screens.ask("ada@northwind.example", "mutation { addInvite(location: \"101\", fullName: \"Priya Patel\", email: \"priya@visitor.example\", " +
            "additionalGuests: 0, expectedArrivalTime: \"${due.toInstant().truncatedTo(ChronoUnit.SECONDS)}\") { id } }")
        home.officeCardComponentHandler.emitRetry()
        Host.idle(20)
        shadowOf(home.requireActivity().packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)

        val card = page { (it as? InviteCard)?.visitorName == "Priya Patel" }
        assertEquals(home.getString(R.string.str_complete_preregistration), card.actionText.text.toString())
        Host.tap(card.actionText)
        Host.idle(4)

        val invite = Host.backend.rows("invites").single { (it["visitor"] as Map<*, *>)["fullName"] == "Priya Patel" }
        val started = shadowOf(home.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(WebActivity::class.java.name, started.component?.className)
        assertEquals(invite["preregistrationLink"], started.getStringExtra("URL"))
    }

    /**
     * Grace opens the planner from a day of the week strip and that day's attendance card; a single Back brings her
     * home, where she stays (the card's navigation is not taken again when the home's view comes back).
     */
    @Test
    fun backFromThePlannerReachesTheHome() {
        val shell = Shell.open("grace@northwind.example")
        home = Shell.screen(shell) as HomeFragment
        val today = SimpleDateFormat("d", Locale.getDefault()).format(Date())
        val day = Host.composeNodes(home.attendanceWeekBinding.composeView).first { node ->
            val texts = node.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
            node.config.getOrNull(SemanticsActions.OnClick) != null && today !in texts && texts.any { it.all(Char::isDigit) }
        }
        day.config[SemanticsActions.OnClick].action!!()
        Host.idle(4)
        Host.press(home.componentBinding.composeView, home.getString(R.string.msg_check_in))
        Host.idle(40)
        assertTrue(Shell.screen(shell) is SchedulingFragment)

        shell.onBackPressedDispatcher.onBackPressed()
        Host.idle(20)
        assertTrue(Shell.screen(shell) is HomeFragment)
    }

    /** Grace checked in to her desk day (seed reservation 1402, Desk 2A): her card's desk button opens that desk and signs her in no more. */
    @Test
    fun aCheckedInCardsDeskButtonOpensItsDesk() {
        val shell = Shell.open("grace@northwind.example")
        home = Shell.screen(shell) as HomeFragment
        CardDetailTest.checkInFromTheOfficeCard(home)
        val button = page { it is CheckedInCard }.startButton
        assertEquals(home.getString(R.string.str_turn_off_lights_on_your_desk), button.text.toString())
        Host.tap(button)
        Host.idle(20)

        val desk = Shell.screen(shell) as DeskFragment
        assertTrue(Host.visibleTexts(desk.requireView()).contains("Desk 2A"))
        assertEquals(1, Host.backend.rows("entries").count { it["userId"] == "u2" && it["signedOutAt"] == null })
    }
}
