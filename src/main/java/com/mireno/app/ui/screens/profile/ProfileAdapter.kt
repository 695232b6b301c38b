/*
 * Supplies the four profile tabs to a FragmentStateAdapter. Page order, count and item ids all
 * come from ProfilePage, so reordering the enum reorders the tabs. createFragment first searches
 * the fragment manager for a fragment of the page's type, removes it and returns it. It builds a
 * new fragment from the page's lambda only if none is found.
 */
package com.mireno.app.ui.screens.profile

import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mireno.app.R
import app.profile.information.InformationFragment
import app.intents.InviteListFragment as InvitesFragment
import app.passport.ui.PassportFragment
import app.permission.intents.SettingsFragment

class ProfileAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = ProfilePage.values().size

    /**
     * Since ordinal equals the index in values(), the id equals the position, e.g. PASSPORT gives
     * 2.
     */
    override fun getItemId(position: Int): Long = ProfilePage.values()[position].ordinal.toLong()

    // Reuses a fragment of this page's type that the manager still holds, detaching it before handing it back
    override fun createFragment(position: Int): Fragment {
        val page = ProfilePage.values()[position]

        return if (fragmentManager.fragments.isNotEmpty()) {
            var cachedFragment: Fragment? = null
            // Every match is removed; if several match, the last one is returned.
            fragmentManager.fragments.forEach {
                if ((position == ProfilePage.INFORMATION.ordinal && it is InformationFragment) ||
                    (position == ProfilePage.INVITES.ordinal && it is InvitesFragment) ||
                    (position == ProfilePage.PASSPORT.ordinal && it is PassportFragment) ||
                    (position == ProfilePage.SETTINGS.ordinal && it is SettingsFragment)
                ) {
                    // commitNow finishes the removal before the adapter adds the fragment again.
                    fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
                    cachedFragment = it
                }
            }
            cachedFragment ?: page.fragmentBuilder()
        } else {
            page.fragmentBuilder()
        }
    }

    @Keep
    enum class ProfilePage(
        @StringRes val titleResId: Int,
        val fragmentBuilder: () -> Fragment,
    ) {
        INFORMATION(R.string.profile_tab_information, { InformationFragment() }),
        INVITES(R.string.profile_tab_invites, { InvitesFragment() }),
        PASSPORT(R.string.profile_tab_stamps, { PassportFragment() }),
        SETTINGS(R.string.profile_tab_settings, { SettingsFragment() }),
    }
}
