package app.ui.home

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.card.CheckInReminderCard
import app.card.CheckedInCard
import app.card.ScreeningCheckInCard
import app.card.VisitCard
import app.recycler.PageViewHolder
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.activities.card.CardActivity
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The check-in action menu of the home tab: a checked-in office card's close button opens it, and its
 * footer checks the user out at the stand-in (and releases the day's desk). The menu stands at the foot of the home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CheckInActionMenuTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private lateinit var home: HomeFragment

    private val cards get() = ViewModelProvider(home)[OfficeCardComponentViewModel::class.java]

    private val checkIn get() = ViewModelProvider(home)[CheckInActionMenuViewModel::class.java]

    /** The page of the first card of [kind], which the office-card pager shows once swiped to it. */
    private fun page(kind: Class<out VisitCard>): PageViewHolder {
        val pages = home.componentBinding.viewPager.getChildAt(0) as RecyclerView
        val index = cards.uiStateLiveData.value!!.cardList.indexOfFirst { kind.isInstance(it) }
        home.componentBinding.viewPager.setCurrentItem(index, false)
        Host.idle(1)
        return pages.findViewHolderForAdapterPosition(index) as PageViewHolder
    }

    /** Opens the menu from the checked-in card's close button. */
    private fun openMenu(): CheckInActionMenuFragment {
        Host.tap(page(CheckedInCard::class.java).closeButton)
        Host.idle()
        val menu = home.childFragmentManager.findFragmentByTag("CheckInActionMenuDialog") as CheckInActionMenuFragment
        assertEquals(Mode.HOME, checkIn.uiState.value!!.mode)
        assertTrue(Host.standsAtTheFoot(menu))
        return menu
    }

    /** Opens the menu and taps its footer (check out). */
    private fun checkOutFromTheMenu() {
        Host.tap(openMenu().requireView().findViewById(com.mireno.app.R.id.footer_view))
        Host.idle(20)
    }

    @Test
    fun aCheckedInCardIsCheckedOutFromItsActionMenu() {
        home = Shell.screen(Shell.open("ada@northwind.example")) as HomeFragment
        Host.tap(page(ScreeningCheckInCard::class.java).startButton)
        Host.idle(20)
        val checkedIn = cards.uiStateLiveData.value!!.cardList.first { it is CheckedInCard } as CheckedInCard

        checkOutFromTheMenu()

        assertEquals(Mode.EMPLOYEE_SIGNED_OUT, checkIn.uiState.value!!.mode)
        assertNotNull(Host.backend.rows("entries").single { it["id"].toString() == checkedIn.entryId }["signedOutAt"])
    }

    /**
     * Grace's desk day (seed reservation 1402): she checks in to it from its reminder card; the menu's "Reservation
     * details" opens the card's detail, which lists Desk 2A under "My desks"; checking out releases the desk.
     */
    @Test
    fun checkingOutOfADeskDayReleasesTheDesk() {
        val shell = Shell.open("grace@northwind.example")
        home = Shell.screen(shell) as HomeFragment
        Host.tap(page(CheckInReminderCard::class.java).startButton)
        Host.idle(20)
        val checkedIn = cards.uiStateLiveData.value!!.cardList.first { it is CheckedInCard } as CheckedInCard
        assertEquals("1402", checkedIn.activeReservation?.id)

        Host.tap(openMenu().requireView().findViewById(com.mireno.app.R.id.detail_view))
        Host.idle()
        assertNull(home.childFragmentManager.findFragmentByTag("CheckInActionMenuDialog"))
        val started = shadowOf(shell).nextStartedActivity
        assertEquals(CardActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(CardActivity::class.java, started).setup().get()
        Host.idle()
        assertTrue(Host.visibleTexts(detail.window.decorView).containsAll(listOf("My desks", "Desk 2A")))
        detail.finish()

        checkOutFromTheMenu()
        assertNull(shadowOf(shell).nextStartedActivity)   // the menu opened again opens no detail by itself

        assertEquals(Mode.EMPLOYEE_SIGNED_OUT, checkIn.uiState.value!!.mode)
        assertEquals("released", Host.backend.rows("reservations").single { it["id"].toString() == "1402" }["status"])
        assertNotNull(Host.backend.rows("entries").single { it["id"].toString() == checkedIn.entryId }["signedOutAt"])
    }
}
