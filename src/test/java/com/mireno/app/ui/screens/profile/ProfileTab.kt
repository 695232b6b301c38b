package com.mireno.app.ui.screens.profile

import androidx.fragment.app.Fragment
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import org.robolectric.Robolectric

/** The profile (my account) screen of the home shell, the way the tests reach it. */
object ProfileTab {

    /**
     * Signs [email] in and opens the home shell (EnvoyActivity, where the onboarding ends). A user of no
     * company gets the my-account graph alone, whose start is the profile screen.
     */
    fun open(email: String = "kay@example.org"): ProfileFragment {
        Host.startProcess()
        Host.signIn(email)
        val envoy = Robolectric.buildActivity(EnvoyActivity::class.java).setup().get()
        Host.idle()
        val host = envoy.supportFragmentManager.findFragmentById(R.id.host_fragment)!!
        return host.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
    }

    /** The page of the profile's pager at [page], once the pager has made it. */
    fun ProfileFragment.page(page: ProfileAdapter.ProfilePage): Fragment =
        childFragmentManager.fragments.first { it.javaClass == page.fragmentBuilder().javaClass }
}
