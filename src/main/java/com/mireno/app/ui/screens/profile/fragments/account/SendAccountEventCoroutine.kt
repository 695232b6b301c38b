/*
 * Enqueues an account intent on the view model's event channel.
 */
package com.mireno.app.ui.screens.profile.fragments.account

suspend fun ManageAccountsViewModel.sendAccountEventCoroutine(event: AccountsIntent) {
    this.events.send(event)
}
