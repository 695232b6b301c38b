package com.mireno.app.ui.screens.profile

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

    /** Signs [email], a user of a company, in through the launcher and selects the shell's my-account tab. */
    fun openInShell(email: String): ProfileFragment {
        val envoy = Shell.open(email)
        envoy.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_my_account
        Host.idle()
        return Shell.screen(envoy) as ProfileFragment
    }

    /** The page of the profile's pager at [page], once the pager has made it. */
    fun ProfileFragment.page(page: ProfileAdapter.ProfilePage): Fragment =
        childFragmentManager.fragments.first { it.javaClass == page.fragmentBuilder().javaClass }
}
