package com.mireno.app.ui.screens.home.activities.card

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import app.card.DeliveryCard
import app.card.EntryCard
import app.card.VisitCard
import app.card.actions.CardLoadState
import app.recycler.PageViewHolder
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Tapping an office card on the home tab opens the card's detail: a visitor's shows who signed in and the answers of
 * the sign-in form; a delivery's can cancel the delivery or resend its notice.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CardDetailTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** Opens the detail of the first card of [kind] on [email]'s home tab, the way a tap on the card does. */
    private fun openDetail(email: String, kind: Class<out VisitCard>): CardActivity {
        val shell = Shell.open(email)
        val home = Shell.screen(shell) as HomeFragment
        val cards = ViewModelProvider(home)[OfficeCardComponentViewModel::class.java]
        val index = cards.uiStateLiveData.value!!.cardList.indexOfFirst { kind.isInstance(it) }
        home.componentBinding.viewPager.setCurrentItem(index, false)
        Host.idle()
        val pages = home.componentBinding.viewPager.getChildAt(0) as RecyclerView
        (pages.findViewHolderForAdapterPosition(index) as PageViewHolder).itemView.performClick()
        Host.idle()

        val started = shadowOf(shell).nextStartedActivity
        assertEquals(CardActivity::class.java.name, started?.component?.className)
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
}
