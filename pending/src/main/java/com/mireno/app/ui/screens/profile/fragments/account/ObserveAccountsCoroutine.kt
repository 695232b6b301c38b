package com.mireno.app.ui.screens.profile.fragments.account

import app.ui.eventhandlers.ViewModelEventCollector
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun ManageAccountsViewModel.observeAccountsCoroutine() {
    // Collecting goes on until the channel closes. With receiveAsFlow, each intent goes to only
    // one collector.
    this.accountChannel.receiveAsFlow().collect(ViewModelEventCollector(this, 2))
}
