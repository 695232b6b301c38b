/*
 * Collects every queued account intent through the view model's event collector until cancelled.
 */
package com.mireno.app.ui.screens.profile.fragments.account

import app.ui.events.ViewModelEventCollector
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun ManageAccountsViewModel.observeAccountsCoroutine() {
    this.events.receiveAsFlow().collect(ViewModelEventCollector(this, 2))
}
