package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mireno.app.ui.screens.profile.ProfileAdapter

/**
 * Names the tabs of a [TabLayoutMediator]; [kind] picks the pager. Kind 2 is the profile pager,
 * whose tab at a position shows the title of the [ProfileAdapter.ProfilePage] of that ordinal.
 */
class TabConfigStrategy(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            2 -> tab.setText(ProfileAdapter.ProfilePage.values()[position].titleResId)
            else -> throw IllegalArgumentException("Unknown tab strategy kind $kind")
        }
    }
}
