package com.mireno.app.ui.screens.home.activities.card

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import app.card.CheckInReminderCard
import app.card.CheckedInCard
import app.card.DeliveryCard
import app.card.EntryCard
import app.card.InviteCard
import app.card.ScreeningCheckInCard
import app.card.VisitCard
import app.card.actions.CardLoadState
import app.card.actions.CardUpdateIntent
import app.core4.DateHelpers
import app.employee.directory.ReservationViewHolder
import app.recycler.PageViewHolder
import app.sydalia.InviteMode
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryActivity
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.maps.MapFragment
import com.mireno.app.ui.screens.visitor.Screens
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.schedule.ScheduleActivity
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date

/**
 * Tapping an office card on the home tab opens the card's detail: a visitor's shows who signed in and the answers of
 * the sign-in form; a delivery's can cancel the delivery, resend its notice or edit it; a visitor's adds the visitor to
 * the contacts or invites them again; an invite's edits the invite or signs its visitor in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CardDetailTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()

        /** Checks [home]'s user in to the day from its office card's start button. */
        fun checkInFromTheOfficeCard(home: HomeFragment) {
            val cards = ViewModelProvider(home)[OfficeCardComponentViewModel::class.java]
            val pages = home.componentBinding.viewPager.getChildAt(0) as RecyclerView
            val index = cards.uiStateLiveData.value!!.cardList.indexOfFirst { it is ScreeningCheckInCard || it is CheckInReminderCard }
            home.componentBinding.viewPager.setCurrentItem(index, false)
            Host.idle(1)
            Host.tap((pages.findViewHolderForAdapterPosition(index) as PageViewHolder).startButton)
            Host.idle(20)
        }
    }

    /** The shell whose home opened the detail last, and the detail's intent. */
    private lateinit var shell: EnvoyActivity
    private lateinit var started: Intent

    /** Opens the detail of the first card of [kind] on [email]'s home tab (Sam Guest's visit, of the visits), the way a tap on the card does. */
    private fun openDetail(email: String, kind: Class<out VisitCard>, onHome: (HomeFragment) -> Unit = {}): CardActivity {
        shell = Shell.open(email)
        val home = Shell.screen(shell) as HomeFragment
        onHome(home)
        val cards = ViewModelProvider(home)[OfficeCardComponentViewModel::class.java]
        val index = cards.uiStateLiveData.value!!.cardList.indexOfFirst { kind.isInstance(it) && (it as? EntryCard)?.visitorName.let { name -> name == null || name == "Sam Guest" } }
        home.componentBinding.viewPager.setCurrentItem(index, false)
        Host.idle()
        val pages = home.componentBinding.viewPager.getChildAt(0) as RecyclerView
        Host.tap((pages.findViewHolderForAdapterPosition(index) as PageViewHolder).itemView)
        Host.idle()

        started = shadowOf(shell).nextStartedActivity
        assertEquals(CardActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(CardActivity::class.java, started).setup().get()
        Host.idle()
        return detail
    }

    @Test
    fun aVisitorsCardOpensItsDetail() {
        val detail = openDetail("ada@northwind.example", EntryCard::class.java)

        val shown = Host.visibleTexts(detail.window.decorView)
        assertTrue(shown.containsAll(listOf("Sam Guest", "Purpose of visit", "Meeting")))
    }

    /** The detail's close, at the start of its toolbar, closes the card, as the other detail screens' close does. */
    @Test
    fun theDetailClosesByItsOwnControl() {
        val detail = openDetail("ada@northwind.example", EntryCard::class.java)
        val toolbar = detail.findViewById<Toolbar>(R.id.toolbar)
        Host.tap((0 until toolbar.childCount).map(toolbar::getChildAt).single { it.contentDescription == detail.getString(R.string.close) })
        assertTrue(detail.isFinishing)
    }

    /** A pending delivery's detail offers "Cancel delivery" in its menu, which deletes the delivery at the stand-in. */
    @Test
    fun aDeliveryIsCancelledFromItsDetail() {
        val detail = openDetail("ada@northwind.example", DeliveryCard::class.java)
        val card = detail.viewModel.getState().value!!.card as DeliveryCard
        assertTrue(Host.visibleTexts(detail.window.decorView).containsAll(listOf("Ada Lovelace", "HQ Mailroom", "Postal Service")))

        val menu = detail.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.menu_cancel_delivery).isVisible)
        menu.performIdentifierAction(R.id.menu_cancel_delivery, 0)
        Host.idle(20)

        assertEquals(CardLoadState.DELETE_DELIVERY, detail.viewModel.getState().value!!.type)
        assertFalse(Host.backend.rows("deliveries").any { it["id"].toString() == card.deliveryId })
    }

    /** The same menu's "Resend notice" notifies the delivery's recipient again at the stand-in. */
    @Test
    fun aDeliverysNoticeIsResentFromItsDetail() {
        val detail = openDetail("ada@northwind.example", DeliveryCard::class.java)
        val card = detail.viewModel.getState().value!!.card as DeliveryCard

        val menu = detail.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.menu_resend_notification).isVisible)
        menu.performIdentifierAction(R.id.menu_resend_notification, 0)
        Host.idle(20)

        assertEquals(CardLoadState.RESENT_NOTIFICATION, detail.viewModel.getState().value!!.type)
        assertEquals(1L, (Host.backend.rows("deliveries").single { it["id"].toString() == card.deliveryId }["notificationsSent"] as Number).toLong())
    }

    /** The delivery's "Edit" opens its edit screen on the delivery, whose result (9100) the detail takes back. */
    @Test
    fun aDeliveryIsEditedFromItsDetail() {
        val detail = openDetail("ada@northwind.example", DeliveryCard::class.java)
        val card = detail.viewModel.getState().value!!.card as DeliveryCard

        val menu = detail.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.menu_edit).isVisible)
        menu.performIdentifierAction(R.id.menu_edit, 0)
        Host.idle(4)

        val started = shadowOf(detail).nextStartedActivityForResult
        assertEquals(EditDeliveryActivity::class.java.name, started.intent.component?.className)
        assertEquals(9100, started.requestCode)
        assertEquals(card.deliveryItem.id, started.intent.getParcelableExtra<DeliveryItem>("delivery")!!.id)
        assertEquals(CardLoadState.BASE, detail.viewModel.getState().value!!.type)   // opened once
    }

    /** A visitor's detail adds the visitor to the device's contacts, and invites them again in the invite form. */
    @Test
    fun aVisitorIsAddedToTheContactsAndInvitedAgainFromTheirDetail() {
        val detail = openDetail("ada@northwind.example", EntryCard::class.java)
        val newContact = Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.dir/raw_contact")
        shadowOf(detail.packageManager).addResolveInfoForIntent(newContact,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "contacts"; name = "NewContact" } })

        val menu = detail.findViewById<Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(R.id.menu_show_reservation, 0)
        Host.idle(4)
        val insert = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Sam Guest", insert.getStringExtra("name"))

        // The visit has begun (the seed signs Sam in earlier today): inviting again is offered.
        assertTrue(menu.findItem(R.id.menu_view_history).isVisible)
        menu.performIdentifierAction(R.id.menu_view_history, 0)
        Host.idle(4)
        val again = shadowOf(detail).nextStartedActivityForResult
        assertEquals(7000, again.requestCode)
        val form = Robolectric.buildActivity(SydaLiaActivity::class.java, again.intent).setup().get()
        Host.idle(10)
        assertEquals(InviteMode.INVITE_AGAIN, form.viewModel.currentState.mode)
        assertEquals("sam@guest.example", form.viewModel.currentState.email)   // a new invite, filled in from the visitor
        assertTrue(form.binding.toolbar.endButton.isEnabled)
    }

    /** The invite form opened from an invite's detail holds the visitor's phone number, not the host's. */
    @Test
    fun anInvitesFormHoldsItsVisitorsPhoneNumber() {
        val detail = openDetail("ada@northwind.example", InviteCard::class.java)
        detail.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_share_invite, 0)
        Host.idle(4)
        val form = Robolectric.buildActivity(SydaLiaActivity::class.java, shadowOf(detail).nextStartedActivityForResult.intent).setup().get()
        Host.idle(10)
        assertEquals("+15550200001", form.viewModel.currentState.phoneNumber)   // Jane's, not Ada's +15550100001
    }

    /** An invite's detail opens the invite form on it; the edited invite is saved and comes back onto the card. */
    @Test
    fun anInviteIsEditedFromItsDetail() {
        val detail = openDetail("ada@northwind.example", InviteCard::class.java)

        val menu = detail.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.menu_share_invite).isVisible)
        menu.performIdentifierAction(R.id.menu_share_invite, 0)
        Host.idle(4)
        val started = shadowOf(detail).nextStartedActivityForResult
        val form = Robolectric.buildActivity(SydaLiaActivity::class.java, started.intent).setup().get()
        Host.idle(10)
        form.binding.nameField.binding.footerEditText.setText("Jane Q. Visitor")
        Host.idle(2)
        Host.tap(form.binding.toolbar.endButton)
        Host.idle(10)

        assertEquals("Jane Q. Visitor", (Host.backend.rows("invites").single { it["id"].toString() == "1201" }["visitor"] as Map<*, *>)["fullName"])
        shadowOf(detail).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        Host.idle(4)
        assertTrue(Host.visibleTexts(detail.window.decorView).contains("Jane Q. Visitor"))
    }

    /** An invite due now is signed in from its detail: the visitor has an entry at the stand-in, the card goes back and the detail closes. */
    @Test
    fun anInvitesVisitorIsSignedInFromItsDetail() {
        val detail = openDetail("ada@northwind.example", InviteCard::class.java)
        // Offered from a quarter of an hour before the expected arrival (the seed's may lie later today).
        val card = detail.viewModel.getState().value!!.card as InviteCard
        detail.viewModel.handleAction(CardUpdateIntent(card.copy(expectedArrivalTime = Date())))
        Host.idle(2)

        val menu = detail.findViewById<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.menu_show_qr).isVisible)
        menu.performIdentifierAction(R.id.menu_show_qr, 0)
        Host.idle(20)

        assertTrue(Host.backend.rows("entries").any { (it["visitor"] as Map<*, *>)["email"] == "jane@visitor.example" })
        assertTrue(detail.isFinishing)
        assertEquals(9284, shadowOf(detail).resultCode)
        assertEquals("1201", shadowOf(detail).resultIntent.getStringExtra("EXTRA_CARD_ID"))
    }

    /** Checks [home]'s user in to the day from its office card's start button; a pull to refresh then shows all the day's desks. */
    private fun checkIn(home: HomeFragment) {
        checkInFromTheOfficeCard(home)
        home.refreshAll()
        Host.idle(20)
    }

    /** The detail's "My desks" row of [desk], or null. */
    private fun row(detail: CardActivity, desk: String): ReservationViewHolder? {
        val list = detail.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as ReservationViewHolder }
            .singleOrNull { it.titleText.text.toString().startsWith(desk) }
    }

    /**
     * Grace's desk day (seed reservation 1402, Desk 2A) with a second desk booked for it, Desk 1B; she checks in to the
     * day, which checks Desk 2A in. The detail lists both under "My desks": Desk 1B's Check in checks it in at the
     * stand-in and the row then offers Edit; its Cancel releases it and the row goes; Desk 2A's Edit hands the desk
     * back to the home, which opens it on the map to change it.
     */
    @Test
    fun aDeskRowIsCheckedInCancelledAndEditedFromTheDetail() {
        val email = "grace@northwind.example"
        val today = LocalDate.now(ZoneOffset.UTC)
        val booked = Screens.ask(email, "mutation { createInviteReservation(inviteId: \"1204\", deskId: \"602\") { reservation { id } } }")
        val id = Regex("\"id\":\"(\\w+)\"").find(booked)!!.groupValues[1]
        // From the start of the day, so that it is under way (and can be checked in) whenever the test runs.
        Screens.ask(email, "mutation { changeDeskReservation(reservationId: \"$id\", newDeskId: \"602\", startTime: \"${today}T00:00:00Z\", endTime: \"${today}T23:59:59Z\") { id } }")
        val detail = openDetail(email, CheckedInCard::class.java) { checkIn(it) }
        assertEquals(listOf("Check in", "Cancel"), row(detail, "Desk 1B")!!.let { listOf(it.primaryActionButton.text, it.secondaryActionButton.text).map(Any::toString) })

        Host.tap(row(detail, "Desk 1B")!!.primaryActionButton)
        Host.idle(10)
        assertNotNull(Host.backend.rows("reservations").single { it["id"].toString() == id }["checkInTime"])
        assertEquals("Edit", row(detail, "Desk 1B")!!.primaryActionButton.text.toString())

        Host.tap(row(detail, "Desk 1B")!!.secondaryActionButton)
        Host.idle(10)
        assertEquals("released", Host.backend.rows("reservations").single { it["id"].toString() == id }["status"])
        assertNull(row(detail, "Desk 1B"))

        Host.tap(row(detail, "Desk 2A")!!.primaryActionButton)
        Host.idle(4)
        assertTrue(detail.isFinishing)
        shadowOf(shell).receiveResult(started, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        Host.idle(30)
        val map = Shell.screen(shell) as MapFragment
        assertEquals("1402", map.filterStateOf().activeReservationId)
    }

    /**
     * Checked in with no desk for the day, the detail's "My desks" row offers "Book now": it opens the planner, in its
     * own screen, on the card's day (the day the planner keys its schedule by); leaving it hands the detail the result
     * that the schedule was loaded (9423).
     */
    @Test
    fun bookNowOpensThePlannerAtTheCardsDate() {
        val detail = openDetail("ada@northwind.example", CheckedInCard::class.java) { checkIn(it) }
        val card = detail.viewModel.getState().value!!.card as CheckedInCard
        assertTrue(Host.visibleTexts(detail.window.decorView).containsAll(listOf("My desks", "No desk reserved")))
        val bookNow = ArrayList<View>().also { detail.window.decorView.findViewsWithText(it, "Book now", View.FIND_VIEWS_WITH_TEXT) }
        Host.tap(bookNow.single())
        Host.idle(4)

        val started = shadowOf(detail).nextStartedActivityForResult
        assertEquals(9422, started.requestCode)
        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java, started.intent).setup().get()
        Host.idle(40)
        val planner = schedule.supportFragmentManager.findFragmentById(R.id.navigationFragment)!!
            .childFragmentManager.fragments.single() as SchedulingFragment
        assertEquals(DateHelpers.startOfDay(card.cardDate), planner.schedulingViewModel.getUiState().value!!.date)
        assertTrue(Host.visibleTexts(planner.requireView()).contains("Select multiple"))

        schedule.onBackPressed()
        assertTrue(schedule.isFinishing)
        assertEquals(9423, shadowOf(schedule).resultCode)
    }
}
