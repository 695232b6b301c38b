/*
 * Creates, on demand, either the account screen's initial LiveData state or its intent channel.
 * The two shared companion instances are ready-made factories for the state holder and the
 * channel.
 */
package com.mireno.app.ui.screens.profile.fragments.account

import androidx.lifecycle.MutableLiveData
import app.profile.PendingState
import kotlinx.coroutines.channels.Channel

// kind 0 builds the initial state holder, any other kind the intent channel
class ManageAccountsStateFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The screen starts in BASE load state as a dialog, with empty lists, no error and
        // PendingState as its destination.
        0 -> MutableLiveData(
            ManageAccountsState(
                type = AccountsLoadState.BASE,
                displayType = AccountsDisplayType.DIALOG,
                accountList = listOf(),
                selectionList = listOf(),
                destination = PendingState,
                error = null
            )
        )
        else -> Channel<AccountsIntent>(Channel.UNLIMITED)
    }

    companion object {
        @JvmField
        val channelFactory = ManageAccountsStateFactory(1)

        @JvmField
        val stateFactory = ManageAccountsStateFactory(0)
    }
}
