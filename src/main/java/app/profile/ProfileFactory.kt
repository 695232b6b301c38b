/*
 * Builds one new profile object per invoke, chosen by kind: kinds 0 to 3 each return a fragment,
 * kind 4 a channel, and any other kind a MutableLiveData holding a fresh ProfileState. The result
 * is typed Any, so callers must cast it.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import app.intents.InviteListFragment
import app.passport.ui.PassportFragment
import app.permission.intents.SettingsFragment
import app.profile.information.InformationFragment

class ProfileFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> InformationFragment()
            1 -> InviteListFragment()
            2 -> PassportFragment()
            3 -> SettingsFragment()
            // Int.MAX_VALUE is Channel.UNLIMITED, so sends never suspend on a full buffer.
            4 -> Channel<Any?>(Int.MAX_VALUE)
            else -> MutableLiveData(ProfileState())
        }
    }

    companion object {
        @JvmField
        val INFORMATION = ProfileFactory(0)

        @JvmField
        val INVITE_LIST = ProfileFactory(1)

        @JvmField
        val PASSPORT = ProfileFactory(2)

        @JvmField
        val SETTINGS = ProfileFactory(3)

        @JvmField
        val CHANNEL = ProfileFactory(4)

        @JvmField
        val STATE = ProfileFactory(5)
    }
}
