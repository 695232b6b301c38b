package app.ui.home

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.card.CheckedInCard
import app.card.ScreeningCheckInCard
import app.card.VisitCard
import app.recycler.PageViewHolder
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.home.dialogs.checkin.CheckInActionMenuViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The check-in action menu of the home tab: a checked-in office card's close button opens it, and its
 * footer checks the user out at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CheckInActionMenuTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aCheckedInCardIsCheckedOutFromItsActionMenu() {
        val home = Shell.screen(Shell.open("ada@northwind.example")) as HomeFragment
        val cards = ViewModelProvider(home)[OfficeCardComponentViewModel::class.java]
        fun page(kind: Class<out VisitCard>): PageViewHolder {
            val pages = home.componentBinding.viewPager.getChildAt(0) as RecyclerView
            val index = cards.uiStateLiveData.value!!.cardList.indexOfFirst { kind.isInstance(it) }
            return pages.findViewHolderForAdapterPosition(index) as PageViewHolder
        }
        page(ScreeningCheckInCard::class.java).startButton.performClick()
        Host.idle(20)
        page(CheckedInCard::class.java).closeButton.performClick()
        Host.idle()

        val menu = home.childFragmentManager.findFragmentByTag("CheckInActionMenuDialog") as CheckInActionMenuFragment
        val checkIn = ViewModelProvider(home)[CheckInActionMenuViewModel::class.java]
        val card = checkIn.uiState.value!!.card!!
        assertEquals(Mode.HOME, checkIn.uiState.value!!.mode)
        menu.requireView().findViewById<android.view.View>(com.mireno.app.R.id.footer_view).performClick()
        Host.idle(20)

        assertEquals(Mode.EMPLOYEE_SIGNED_OUT, checkIn.uiState.value!!.mode)
        assertNotNull(Host.backend.rows("entries").single { it["id"].toString() == card.entryId }["signedOutAt"])
    }
}
