/*
 * Keeps the account-switcher state in LiveData and runs AccountsIntent objects one at a time.
 * handleIntent queues each intent on an unbuffered channel, and the loop started in init calls
 * handle on each one in arrival order. loadAccounts reads the accounts from the user manager into
 * the state, and onSwitchAccount stores a new current account index. Both cast userManager to
 * SessionManager2, so they need that implementation.
 */
package com.mireno.app.ui.screens.profile.fragments.account

import app.account.SessionManager2 as AccountUserManager
import app.account.EnvoyAccountManager
import app.account.LocationManager2
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.card.StateError
import app.core4.requireValue
import app.geofence.GeofenceManager
import app.util2.AnalyticsHelpers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import notifications.NotificationHelper
import app.preferences.AppPreferences
import timber.log.Timber

@HiltViewModel
@StabilityInferred(parameters = 0)
class ManageAccountsViewModel @Inject constructor (
    @ApplicationContext
    val context: Context,
    val analytics: AnalyticsTracker,
    val geofenceManager: GeofenceManager,
    val userManager: UserManager,
    val accountRepository: EnvoyAccountManager,
    val notificationHandler: NotificationHelper,
    val officeLocationManager: LocationManager2,
    envoyPreferences: AppPreferences
): ViewModel() {

    val state: MutableLiveData<ManageAccountsState> by lazy {
        // Starts in BASE with DIALOG display, no accounts, no selections and IdleState as the
        // destination.
        MutableLiveData(ManageAccountsState(AccountsLoadState.BASE, AccountsDisplayType.DIALOG, emptyList(), emptyList(), app.profile.IdleState))
    }

    internal val events by lazy {
        // There is no buffer, so each send waits until the loop receives it; handleIntent sends
        // from a new coroutine so callers are not blocked.
        Channel<AccountsIntent>()
    }

    init {
        // Processes the queued intents one after another
        viewModelScope.launch {
            for (intent in events) {
                intent.handle(this@ManageAccountsViewModel)
            }
        }
    }

    infix fun handleIntent(intent: AccountsIntent) {
        viewModelScope.launch {
            events.send(intent)
        }
    }

    /**
     * The index is stored before it is checked; -1 or an index past the end is logged but kept.
     * For example, with 3 accounts, position 3 is logged because 3 >= 3.
     */
    fun onSwitchAccount(position: Int, error: StateError?) = with(state) {
        val manager = userManager as AccountUserManager
        manager.currentAccountIndex = position

        if (position == -1 || position >= manager.getAccountItems().size) {
            Timber.e("Failed to switch accounts due to error: currentAccountIndex: ${position} | numAccounts: ${manager.getAccountItems().size}")
        }

        if (error != null) {
            // postValue applies the error later on the main thread; loadAccounts instead sets
            // value directly.
            postValue(requireValue().copy(
                type = AccountsLoadState.ERROR,
                error = error,
            ))
        }
    }

    fun loadAccounts(source: AccountsScreenSource?) {
        // A null source skips analytics. FRAGMENT logs a screen display, while DIALOG sets the
        // current screen through a cast to AnalyticsTracker. Accounts load in every case.
        if (source != null) {
            // The else branch only runs if AccountsScreenSource has values beyond FRAGMENT and
            // DIALOG.
            when (source) {
                AccountsScreenSource.FRAGMENT -> {
                    AnalyticsHelpers.logScreenDisplayed(
                        analytics,
                        "account_selection"
                    )
                }
                AccountsScreenSource.DIALOG -> {
                    (analytics as AnalyticsTracker).setCurrentScreen("account_selection")
                }
                else -> Unit
            }
        }

        val accountList = (userManager as AccountUserManager).getAccountItems()

        with(state) {
            // Assigning value must happen on the main thread. The queue loop runs in
            // viewModelScope, whose dispatcher is the main one, so intent handlers called from
            // that loop meet this rule.
            value = requireValue().copy(
                type = AccountsLoadState.ACCOUNTS_LOADED,
                accountList = accountList
            )
        }
    }
}
