package app.intents

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileFragment
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The invites page of the profile tab lists the signed-in user's invites from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InviteListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theProfileTabsInvitesPageListsMyInvites() {
        val shell = Shell.open("ada@northwind.example")
        Host.tap(shell.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.navigation_my_account))
        Host.idle(8)
        val profile = Shell.screen(shell) as ProfileFragment
        profile.tapPage(ProfileAdapter.ProfilePage.INVITES)
        Host.idle(10)

        val invites = profile.childFragmentManager.fragments.filterIsInstance<InviteListFragment>().single()
        // Ada's one invite: Jane Visitor, expected today at 15:00.
        assertEquals(listOf("Jane Visitor"), invites.viewModel.state.value!!.cardList.map { it.visitorName })
        val today = SimpleDateFormat("EEEE, MMM dd", Locale.getDefault()).format(Date())
        val shown = Host.visibleTexts(invites.requireView())
        assertTrue(shown.toString(), shown.any { it.startsWith("$today at ") })
    }
}
