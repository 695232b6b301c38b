package com.mireno.app.ui.screens.home.activities.card

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.card.EntryCard
import app.recycler.PageViewHolder
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Tapping a visitor's card on the home tab opens the card's detail: who signed in, and the answers of the sign-in form. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CardDetailTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aVisitorsCardOpensItsDetail() {
        val shell = Shell.open("ada@northwind.example")
        val home = Shell.screen(shell) as HomeFragment
        val cards = ViewModelProvider(home)[OfficeCardComponentViewModel::class.java]
        val index = cards.uiStateLiveData.value!!.cardList.indexOfFirst { it is EntryCard }
        val pages = home.componentBinding.viewPager.getChildAt(0) as RecyclerView
        (pages.findViewHolderForAdapterPosition(index) as PageViewHolder).itemView.performClick()
        Host.idle()

        val started = shadowOf(shell).nextStartedActivity
        assertEquals(CardActivity::class.java.name, started?.component?.className)
        val detail = Robolectric.buildActivity(CardActivity::class.java, started).setup().get()
        Host.idle()
        val shown = Host.visibleTexts(detail.window.decorView)
        assertTrue(shown.containsAll(listOf("Sam Guest", "Purpose of visit", "Meeting")))
    }
}
