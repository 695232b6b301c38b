package com.mireno.app.ui.screens.profile

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The profile (my account) screen of the home shell, the way the tests reach it. */
object ProfileTab {

    /**
     * Signs [email] in and opens the home shell through the launcher (EnvoyActivity, where the onboarding ends).
     * A user of no company gets the my-account graph alone, whose start is the profile screen.
     */
    fun open(email: String = "kay@example.org"): ProfileFragment = Shell.screen(Shell.open(email)) as ProfileFragment

    /** Signs [email], a user of a company, in through the launcher and taps the shell's my-account tab. */
    fun openInShell(email: String): ProfileFragment {
        val envoy = Shell.open(email)
        Host.tap(envoy.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.navigation_my_account))
        Host.idle()
        return Shell.screen(envoy) as ProfileFragment
    }

    /** The page of the profile's pager at [page], once the pager has made it. */
    fun ProfileFragment.page(page: ProfileAdapter.ProfilePage): Fragment =
        childFragmentManager.fragments.first { it.javaClass == page.fragmentBuilder().javaClass }

    /** Taps the profile's tab of [page] and gives that page, shown. */
    fun ProfileFragment.tapPage(page: ProfileAdapter.ProfilePage): Fragment {
        Host.tap((binding.tabs.getChildAt(0) as ViewGroup).getChildAt(page.ordinal))
        Host.idle(2)
        return page(page)
    }

    /**
     * Taps the row [id] of a page of the profile, scrolled into view first where the page is longer than the screen,
     * as a finger's scroll does: the header collapses, then the page moves.
     */
    fun Fragment.tapRow(id: Int) = tapRow(requireView().findViewById<View>(id))

    /** Taps [row] (a view of this page of the profile), scrolled into view first as [tapRow] by id does. */
    fun Fragment.tapRow(row: View) {
        val seen = Rect()
        if (!row.getGlobalVisibleRect(seen) || seen.height() < row.height) {
            (parentFragment as ProfileFragment).binding.appbar.setExpanded(false, false)
            Host.idle(1)
            row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        }
        Host.tap(row)
    }
}
